package util;

/**
 * The policy pages, shipped as assets.
 */
public class UrlConstants {
    public static final String PRIVACY_URL = "formulirpersetujuanpengguna";
    public static final String TERMS_URL = "penggunaandatapribadipengguna";
}
