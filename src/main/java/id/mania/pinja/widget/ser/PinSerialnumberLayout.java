/*
 * Builds its cells as EditTexts in code, four by default, and reads the code back by joining the
 * cells' texts in order. Each cell's TextWatcher and key listener drive the focus moves and find
 * neighbours by child index, so the layout must hold only these cells.
 */
package id.mania.pinja.widget.ser;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import id.mania.pinja.R;

/**
 * A row of one-digit cells for a one-time code. Typing a digit moves to the next cell and delete on
 * an empty cell goes back; every change reports the whole code to the listener.
 */
public class PinSerialnumberLayout extends LinearLayout {

    public interface OnInputListener {
        void onCodeInput(String code);

        void onCodeChanged();
    }

    private OnInputListener listener;

    public PinSerialnumberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Four cells until setCodeNumber is called again with another count.
        setCodeNumber(4);
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the cells with count empty ones.
     */
    public void setCodeNumber(int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            EditText cell = new EditText(getContext());
            cell.setInputType(InputType.TYPE_CLASS_NUMBER);
            // A length filter of 1 keeps one digit per cell, which the move to the next cell
            // relies on.
            cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundResource(R.drawable.input_bg_normal);
            // Cells are 36 by 44 dp with 3 dp side margins; at density 3 that is 108 by 132 px
            // with 9 px margins, and the int casts truncate any fraction.
            LayoutParams params = new LayoutParams((int) (36 * density), (int) (44 * density));
            params.setMargins((int) (3 * density), 0, (int) (3 * density), 0);
            final int index = i;
            cell.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last cell has no next one, so focus stays on it after its digit is
                    // typed.
                    if (s.length() == 1 && index + 1 < getChildCount()) {
                        getChildAt(index + 1).requestFocus();
                    }
                    if (listener != null) {
                        // Fires after every change, clears included, so the code can be shorter
                        // than the cell count: with 4 cells and 2 filled, it is two digits.
                        listener.onCodeInput(getText());
                        listener.onCodeChanged();
                    }
                }
            });
            cell.setOnKeyListener((v, keyCode, event) -> {
                // Delete on an empty cell clears the previous cell and focuses it, and returning
                // true consumes the key. On the first cell the key falls through to the default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && cell.length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    return true;
                }
                return false;
            });
            addView(cell, params);
        }
    }

    public String getText() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            code.append(((EditText) getChildAt(i)).getText());
        }
        return code.toString();
    }
}
