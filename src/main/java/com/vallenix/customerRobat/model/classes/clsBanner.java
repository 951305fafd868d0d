/*
 * Holds one banner with an id, a banner type, a title, a photo and an HTML string, and has no Gson
 * annotations. The only constructor sets all five fields through their setters, so any change to a
 * setter also changes construction.
 */
package com.vallenix.customerRobat.model.classes;

public class clsBanner {

    private int ID;

    /**
     * An int code whose value the class never checks.
     */
    private int typeBanner;

    private String Title;

    private String Photo;

    private String Html;

    public clsBanner(int id, int typeBanner, String title, String photo, String html) {
        this.setID(id);
        this.setTypeBanner(typeBanner);
        this.setTitle(title);
        this.setPhoto(photo);
        this.setHtml(html);
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getTypeBanner() {
        return typeBanner;
    }

    public void setTypeBanner(int typeBanner) {
        this.typeBanner = typeBanner;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getHtml() {
        return Html;
    }

    public void setHtml(String html) {
        Html = html;
    }
}
