package com.pellerel.sweetvintage;

/**
 * One entry of the editor's lists: a display name such as "D1" and the asset path of its image.
 */
public class Filters_Item {
    /**
     * Both fields are null until set; img is a path under assets, such as "raino/raino_01.png".
     */
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
