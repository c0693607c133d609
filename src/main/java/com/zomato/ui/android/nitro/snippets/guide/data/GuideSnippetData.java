/*
 * Plain holder for a guide snippet's tag text, title text and image URL. NitroGuideSnippet fills
 * it and passes it to its layout binding, and the setters store values as given, null included.
 */
package com.zomato.ui.android.nitro.snippets.guide.data;

public class GuideSnippetData {
    private String tagText;
    private String titleText;
    private String imageUrl;

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
