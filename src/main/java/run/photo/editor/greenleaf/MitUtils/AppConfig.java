/*
 * Constants shared by saving, store links and sharing: the picture folder name, the store URL
 * prefix that takes a package name, and the share text.
 */
package run.photo.editor.greenleaf.MitUtils;

public class AppConfig {
    public static final String folderName = "GreenLeafPhotoEditor";

    public static final String storeUrl = "https://play.google.com/store/apps/details?id=";

    public static final String shareMessage = "Edit your photos with Green Leaf Photo Editor: "
            + storeUrl + "run.photo.editor.greenleaf";
}
