package id.mania.pinja.ui.loading;

/**
 * One value per display state of a loading view.
 */
public enum ILoadingViewController$ViewState {
    HIDDEN, LOADING, CONNECTION_FAILED, NETWORK_ERROR, NODATA
}
