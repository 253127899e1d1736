package run.photo.editor.greenleaf.MitUtils;

public class AppConfig {
    /** Folder under the pictures directory that ImageSaver writes into and My Creation reads. */
    public static final String folderName = "GreenLeafPhotoEditor";

    public static final String storeUrl = "https://play.google.com/store/apps/details?id=";

    public static final String shareMessage = "Edit your photos with Green Leaf Photo Editor: "
            + storeUrl + "run.photo.editor.greenleaf";
}
