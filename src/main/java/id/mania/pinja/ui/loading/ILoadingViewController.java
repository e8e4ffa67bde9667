package id.mania.pinja.ui.loading;

/**
 * A loading view's controller; its display states.
 */
public interface ILoadingViewController {
    /**
     * One value per display state of a loading view.
     */
    enum ViewState {
        HIDDEN, LOADING, CONNECTION_FAILED, NETWORK_ERROR, NODATA
    }
}
