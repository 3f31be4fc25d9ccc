/*
 * Holds the API base address and the image folder URLs as static strings. Each folder URL ends
 * with a slash, so a file name can be appended directly. Only SLIDERS_IMAGE_PATH is final; the
 * others can be reassigned at runtime.
 */
package com.daldetia.clean.cleaningapp.Network;

public class Urls {

    public static String ENDPOINT = "https://cleaning-service.example/api/";
    public static String categoriesImagePath = "https://cleaning-service.example/pictures/shop_category/";
    public static final String SLIDERS_IMAGE_PATH = "https://cleaning-service.example/pictures/slider/";
    public static String sellerImagePath = "https://cleaning-service.example/pictures/sellers/";
    public static String shopsImagePath = "https://cleaning-service.example/pictures/shops/";
    public static String product_imagesPath = "https://cleaning-service.example/pictures/product_images/";
    public static String user_imagedPath = "https://cleaning-service.example/pictures/avatars/";

}
