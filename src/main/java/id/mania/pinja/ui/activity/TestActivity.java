/*
 * Shows a test settings screen that opens only when the "code" extra or the device's Android ID
 * equals a value from DeviceUtils.decryptString; otherwise onCreate throws. onCreate reads the
 * extra, checks it, inflates the layout, loads AppConfig into settings and then calls setupViews,
 * so settings exists before any view or handler touches it. setupViews reveals the encrypt/decrypt
 * spinners, web preload toggle, cache panel and test-limit controls only for the matching Android
 * ID. The public handlers change and onToggleClicked write settings and, where a restart is
 * needed, call showRestartToast, which reopens MainNewActivity after three seconds.
 */
package id.mania.pinja.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import app.prefs.AppConfig;
import util.DeviceUtils;
import app.util.CryptoUtils;
import app.util.Logger;
import app.util.ToastUtils;

import id.mania.pinja.R;
import id.mania.pinja.ui.activity.main.MainNewActivity;
import id.mania.pinja.ui.base.BaseActivity;
import id.mania.pinja.widget.view.NewImageView;
import id.mania.pinja.widget.view.NewText2View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import account.LiveDetectConfig;
import navigation.ActivityNavigator;

public class TestActivity extends BaseActivity {

    /**
     * Value of the "code" intent extra, read in onCreate and passed to check in both onCreate and
     * change; it is null when the extra is absent.
     */
    private String code;

    /**
     * Returns true only when androidId equals the decrypted constant; TextUtils.equals also
     * returns false when only one side is null.
     */
    public static boolean check(String androidId) {
        return TextUtils.equals(androidId, DeviceUtils.decryptString("XAh632GmUSbYPWoHGNt/6w=="));
    }

    //是否 debug 模式
    private boolean isDebug = false;

    /**
     * Assigned in onCreate before setupViews runs; every stored value this screen reads or writes
     * goes through it.
     */
    private AppConfig settings;

    private NewImageView mLogoView;

    private NewText2View versionTxView;

    private NewText2View item1View;

    private NewText2View item2View;

    private NewText2View item3View;

    private NewText2View item4View;

    private EditText tokenEdt;

    private EditText emailEdt;

    private EditText codeEdt;

    /**
     * Its label is kept in step with isDebug by updateModeButton.
     */
    private Button modeBtn;

    /**
     * Both panels are made visible only in the matching-Android-ID branch of setupViews.
     */
    private RelativeLayout cachePanel;
    private RelativeLayout encryptPanel;

    /**
     * Assigned only in the matching-Android-ID branch; onToggleClicked reads it when the
     * isTestNewUserCb toggle changes.
     */
    private EditText enterUrl;

    private ToggleButton prefetchCheckBox;

    private ToggleButton restartCheckBox;

    private Spinner spinner;

    private Spinner decryptSpinner;

    private LinearLayout encryptLayout;

    private LinearLayout decryptLayout;

    @Override
    protected void initContent() {

    }

    /**
     * 点击切换模式
     *
     * @param v
     */
    public void change(View v) {
        // Same gate as onCreate, checked again so this handler refuses to run unless the code
        // extra or the Android ID matches.
        if (!check(code) && !CryptoUtils.getAndroidId(this).equals(DeviceUtils.decryptString("QdkB+R68QgXVU0ath8eT1w=="))) {
            throw new RuntimeException("AndroidID Not Match !");
        }

        // Only the in-memory flag flips; isDebug is not written to settings here, so it starts
        // false on every new instance.
        isDebug = !isDebug;
        updateModeButton();

        // Logs out and resets registration, the test limit and its URL, the tourist id and privacy
        // agreement to 0, false or empty before the restart.
        LiveDetectConfig.getInstance().logout();
        settings.setNewUserRegister(0);
        settings.setTestLimitEnabled(false);
        settings.setTestLimitUrl("");
        settings.setTouristId("");
        settings.setAgreePrivacyPolicy(0);

        // The restart is scheduled after the stored values are reset, so the relaunched screens
        // read the reset values.
        showRestartToast();
    }

    public void facebook(View v) {
    }

    /**
     * 显示重启提示
     */
    private void showRestartToast() {
        ToastUtils.showToast(this, "Exit automatically after 3 seconds ！", 0);
        // The 3000 ms delay matches the three seconds promised in the toast text.
        ToastUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The intent carries a custom restart action plus CLEAR_TOP and NEW_TASK flags and
                // is handed to ActivityNavigator.start with MainNewActivity as the target.
                Intent intent = new Intent();
                intent.setAction("id.mania.pinja.ACTION_RESTART_ACTIVITY");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityNavigator.start(TestActivity.this, MainNewActivity.class, intent);
            }
        }, 3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing, code is null and the gate falls back to the Android ID
        // comparison.
        code = getIntent().getStringExtra("code");
        if (!check(code) && !CryptoUtils.getAndroidId(this).equals(DeviceUtils.decryptString("QdkB+R68QgXVU0ath8eT1w=="))) {
            throw new RuntimeException("AndroidID Not Match !");
        }
        // layoutInflater comes from BaseActivity; the page layout is added to the base content
        // area.
        addContent(layoutInflater.inflate(R.layout.activity_test, null));
        applyTitleBarMode(3);

        setPageTitle("Test");
        settings = AppConfig.getInstance(this);
        setupViews();

    }

    /**
     * 初始化
     */
    private void setupViews() {
        mLogoView = findViewById(R.id.main_logo);
        mLogoView.setImageResource(2131623967);

        versionTxView = findViewById(R.id.version_status_tx);
        String version = "VersionCode：" + DeviceUtils.versionCode(this) + " / Channel：app";
        versionTxView.setText(version);

        // Only the exact Android ID match unlocks these panels; a matching code extra alone does
        // not.
        if (CryptoUtils.getAndroidId(this).equals(DeviceUtils.decryptString("QdkB+R68QgXVU0ath8eT1w=="))) {

            //设置加密下拉框
            encryptLayout = findViewById(R.id.spinnerLayout);
            encryptLayout.setVisibility(View.VISIBLE);
            spinner = findViewById(R.id.spinner);
            List<String> list = new ArrayList<String>();
            // "select" is a placeholder at position 0; the listener skips it because a Spinner
            // reports its initial selection through onItemSelected.
            list.add("select");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String encry = parent.getItemAtPosition(position).toString();
                    // Any real item is encrypted with CryptoUtils.encryptDefault and only logged,
                    // not shown.
                    if (!TextUtils.equals(encry, "select")) {
                        String encryResult = CryptoUtils.encryptDefault(encry);
                        Logger.log("Encry results+++ " + encryResult);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            //设置解密下拉框
            decryptLayout = findViewById(R.id.decryptLayout);
            decryptLayout.setVisibility(View.VISIBLE);
            decryptSpinner = findViewById(R.id.decryptSpinner);
            List<String> list2 = new ArrayList<String>();
            list2.add("select");
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list2);
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            decryptSpinner.setAdapter(adapter2);
            decryptSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String decry = parent.getItemAtPosition(position).toString();
                    // Same placeholder rule as the encrypt spinner; other items are decrypted and
                    // logged.
                    if (!TextUtils.equals(decry, "select")) {
                        String decryResult = DeviceUtils.decryptString(decry);
                        Logger.log("Decrypt results+++ " + decryResult);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            item4View = findViewById(R.id.item_4);
            item4View.setVisibility(View.VISIBLE);
            encryptPanel = findViewById(R.id.deployEnvLayout);
            encryptPanel.setVisibility(View.VISIBLE);

            //Web页面预加载
            prefetchCheckBox = findViewById(R.id.webPrefetchCb);
            // The toggles and URL field start from the stored settings so the screen reflects the
            // current state.
            prefetchCheckBox.setChecked(settings.isWebPreloadEnabled());

            cachePanel = findViewById(R.id.clearCacheLayout);
            cachePanel.setVisibility(View.VISIBLE);

            restartCheckBox = findViewById(R.id.isTestNewUserCb);
            restartCheckBox.setChecked(settings.isTestLimitEnabled());

            enterUrl = findViewById(R.id.newUserTestUrl);
            enterUrl.setText(settings.getTestLimitUrl());

        }
        // Everything from here runs for every device that passed the gate.
        modeBtn = findViewById(R.id.main_mode_btn);
        updateModeButton();
        tokenEdt = findViewById(R.id.token_edt);
        tokenEdt.setText(settings.getTouristId());
        emailEdt = findViewById(R.id.email_edt);
        // The account user id is read only while logged in, so getAccountInfo is never reached
        // otherwise.
        if (LiveDetectConfig.getInstance().isLoggedIn()) {
            emailEdt.setText(LiveDetectConfig.getInstance().getAccountInfo().getUserId());
        }
        codeEdt = findViewById(R.id.activation_code_edt);
        item1View = findViewById(R.id.item_1);
        item3View = findViewById(R.id.item_3);
        item2View = findViewById(R.id.item_2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Toggle 切换事件
     *
     * @param v
     */
    public void onToggleClicked(View v) {
        // Dispatches on the view id, so the method only reacts to the two known toggles.
        int id = v.getId();
        ToggleButton tb = (ToggleButton) v;
        boolean isChecked = tb.isChecked();
        switch (id) {
            case R.id.webPrefetchCb:
                settings.setWebPreloadEnabled(isChecked);
                // Turning web preload off clears the cache at once; turning it on only stores the
                // flag.
                if (!isChecked) {
                    clearCache();
                }
                break;
            case R.id.isTestNewUserCb:
                settings.setTestLimitEnabled(isChecked);
                // The trimmed URL is saved together with the flag, then the app restarts so both
                // apply.
                String inputUrl = enterUrl.getText().toString().trim();
                settings.setTestLimitUrl(inputUrl);
                showRestartToast();
                break;
            default:
                break;
        }
    }

    private void updateModeButton() {
        modeBtn.setText(isDebug ? "Debug" : "Release");
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Passing the current time as the edge means every file modified before now qualifies.
        deleteOldFiles(getCacheDir(), System.currentTimeMillis());
    }

    /**
     * Walks the tree depth-first, deleting children before trying the directory itself, and
     * returns how many entries were deleted. Example: a folder holding two old files yields 2 from
     * the recursion, then the emptied folder is deleted for 3.
     */
    private int deleteOldFiles(File file, long timeEdge) {
        int num = 0;
        if (null != file && file.isDirectory()) {
            try {
                File[] lists = file.listFiles();
                for (File f : lists) {
                    if (f.isDirectory()) {
                        num += deleteOldFiles(f, timeEdge);
                    }
                    // Deleting a directory that still holds files fails, and a failed delete is
                    // not counted.
                    if (f.lastModified() < timeEdge) {
                        if (f.delete()) {
                            num++;
                        }
                    }
                }
            } catch (Exception e) {
                // An exception ends the walk of the current directory only; the count gathered so
                // far is still returned.
                e.printStackTrace();
            }
        }
        return num;
    }

}
