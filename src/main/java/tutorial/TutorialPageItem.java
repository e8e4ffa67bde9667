package tutorial;

import id.mania.pinja.widget.indicator.item.PinTutorialItem;

/**
 * One tutorial page: its picture and its place in the pager.
 */
public class TutorialPageItem {
    final int background;
    final int position;

    private TutorialPageItem(int background, int position) {
        this.background = background;
        this.position = position;
    }

    /**
     * The item's step index holds the page's picture.
     */
    public static TutorialPageItem create(PinTutorialItem item, int position) {
        return new TutorialPageItem(item.getStepIndex(), position);
    }
}
