package com.vallenix.customerRobat.model.classes;

/**
 * A photo taken for a CRM request of one CRM type: the local file and whether it is being
 * uploaded.
 */
public class clsCrmPhoto {
    private String ImageFileName;
    private String ImagePath;
    private boolean Selected;
    private int CrmType;

    public void setCrmType(int crmType) {
        CrmType = crmType;
    }

    public String getImageFileName() {
        return ImageFileName;
    }

    public void setImageFileName(String imageFileName) {
        ImageFileName = imageFileName;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
