/*
 * Carries one tutorial pin's data (anchor coordinates, pin type and step index, plus title,
 * description, state and a shown flag) so it can travel in a Parcel between Android components.
 * The public constructor sets only anchor, type and step. The other fields keep their defaults
 * (null, -1 or false) unless restored through CREATOR, which calls the protected Parcel
 * constructor.
 */
package id.mania.pinja.widget.indicator.item;

import android.os.Parcel;
import android.os.Parcelable;

public class PinTutorialItem implements Parcelable {
  private String title;
  private String description;
  private int pinType;
  private int stepIndex = -1;

  private int state = -1;
  private int anchorX = -1;
  private int anchorY = -1;

  public PinTutorialItem(int anchorX, int anchorY, int pinType, int stepIndex) {
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.pinType = pinType;
    this.stepIndex = stepIndex;

  }

  public int getStepIndex() {
    return stepIndex;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
   * one but not the other shifts every later value.
   */
  protected PinTutorialItem(Parcel in) {
    title = in.readString();
    description = in.readString();
    pinType = in.readInt();
    stepIndex = in.readInt();
    state = in.readInt();
    anchorX = in.readInt();
    anchorY = in.readInt();
    shown = in.readInt() == 1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(description);
    dest.writeInt(pinType);
    dest.writeInt(stepIndex);
    dest.writeInt(state);
    dest.writeInt(anchorX);
    dest.writeInt(anchorY);
    dest.writeInt(shown ? 1 : 0);
  }

  public static final Creator<PinTutorialItem> CREATOR = new Creator<PinTutorialItem>() {
    @Override
    public PinTutorialItem createFromParcel(Parcel in) {
      return new PinTutorialItem(in);
    }

    @Override
    public PinTutorialItem[] newArray(int size) {
      return new PinTutorialItem[size];
    }
  };

  private boolean shown = false;



}
