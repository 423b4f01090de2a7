/*
 * Fetches page text over OkHttp, or takes raw HTML, and turns it into parsed elements or an HTML
 * string. parseHtml and parseJsHtml both send URLs through getHtml. They then unwrap a
 * callback-style response by keeping the text between the first "(" and the last ")" and cutting
 * everything up to the first comma. getTipHtml wraps parseJsHtml in an RxJava Observable, and
 * getHtmlData wraps a body fragment in a full page. Every network call blocks the calling thread.
 */
package com.lorlanex.android.platform.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.app.utils.htmlparser.HtmlElement;
import com.edu24ol.android.hqdns.OkHttpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class HtmlParserUtils {
    /**
     * 一个格式化好的Html文本的视图
     * @param htmlOrUrl String, 可以直接是Html（<html>...</html>）或者一个Url
     * @return 返回一个HTML内容级数树
     */
    @WorkerThread
    public static List<HtmlElement> parseHtml(@NonNull String htmlOrUrl) {
        // Text starting with "http" is treated as a URL and anything else goes straight to
        // HtmlParser.parse. Empty input gives an empty list, while a failed or empty download
        // gives null.
        if (htmlOrUrl == null || htmlOrUrl.length() == 0) return new ArrayList<>(0);
        if (htmlOrUrl.startsWith("http")) {
            String jsHtml = getHtml(htmlOrUrl);
            if (!TextUtils.isEmpty(jsHtml)) {
                // The response must contain both "(" and ")"; without them substring throws
                // StringIndexOutOfBoundsException.
                String paramStr = jsHtml.substring(jsHtml.indexOf("(") + 1, jsHtml.lastIndexOf(")"));
                String html = paramStr.substring(paramStr.indexOf(",") + 1, paramStr.length());
                return HtmlParser.parse(html);
            } else {
                return null;
            }
        }else {
            return HtmlParser.parse(htmlOrUrl);
        }
    }


    public static Observable<String> getTipHtml(final String url) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String html = parseJsHtml(url);
                    subscriber.onNext(html);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static String parseJsHtml(String url){
        String html = "";
        String jsHtml = getHtml(url);
        if (!TextUtils.isEmpty(jsHtml)) {
            String paramStr = jsHtml.substring(jsHtml.indexOf("(") + 1, jsHtml.lastIndexOf(")"));
            // Skips the comma and the one character after it, and drops the last character.
            // Example: for cb("a","<p>x</p>") the parenthesised text is "a","<p>x</p>", and this
            // leaves <p>x</p>.
            html = paramStr.substring(paramStr.indexOf(",") + 2, paramStr.length() - 1);
        }
        return html;
    }

    /**
     * 获取URL的String内容
     *
     * @param url
     * @return URL返回的String内容, 出错时返回null
     */
    public static String getHtml(String url) {
        // The call runs synchronously. A non-2xx response is closed and gives null, an IOException
        // is printed and gives null, and a successful body is read whole into a string.
        OkHttpClient client = OkHttpHelper.getHttpClient();

        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getHtmlData(String bodyHTML) {
        // The wrapper caps images and tables at 100% of the viewport width and turns off user
        // zoom.
        String head = "<html>\n" +
                "    <head>\n" +
                "        <meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" />\n" +
                "        <style>\n" +
                "        img {\n" +
                "            max-width:100%;height:auto;} \n" +
                "        table {\n" +
                "            max-width:100%;height:auto;}\n" +
                "        </style>\n" +
                "    </head>\n" +
                "    <body>";
        String end = "    </body>\n" +
                "</html>";
        StringBuilder sb = new StringBuilder();
        sb.append(head);
        sb.append(bodyHTML);
        sb.append(end);
        return sb.toString();
    }


}
