/*
 * One help entry read by Gson: a type string, title, body text and url. Nothing here decides
 * whether the body or the url is shown. The type string is carried unchecked, and any of the four
 * may be null when its key is absent.
 */
package com.meldalin.android.api.response.faqres;

import com.google.gson.annotations.SerializedName;

public class Faqs {

    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
