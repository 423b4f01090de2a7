/*
 * Turns an HTML string into a flat, ordered list of HtmlElement text and image items. parse runs
 * the source through Html.fromHtml, reparses the resulting text with Jsoup as a body fragment, and
 * hands the body to parseElement. parseElement walks the tree with an explicit stack instead of
 * recursion. Leaves become items, and p and br elements add newline text items.
 */
package com.lorlanex.android.platform.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.app.utils.htmlparser.HtmlElement;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class HtmlParser {

    @Nullable
    public static List<HtmlElement> parse(String htmlSource) {
        // Null or empty input returns null, not an empty list.
        if (TextUtils.isEmpty(htmlSource)) {
            return null;
        }

        // This strips markup and decodes entities, so Jsoup only sees tags that were
        // entity-escaped in the source, such as "&lt;p&gt;".
        Spanned spanned = Html.fromHtml(htmlSource);

        Document document = Jsoup.parseBodyFragment(spanned.toString());
        Element rootElement = document.body();

        List<HtmlElement> parsedResult = new ArrayList<>();
        parseElement(rootElement, parsedResult);
        return parsedResult;
    }

    private static void parseElement(Element rootElement, List<HtmlElement> result) {
        LinkedList<Node> elementLinkedList = new LinkedList<>();

        elementLinkedList.push(rootElement);

        while (!elementLinkedList.isEmpty()) {
            // Children are pushed in order, so they pop last-first, and inserting each item at
            // index 0 reverses that again. Example: a body holding text a and then text b pops b,
            // giving [b], then pops a, giving [a, b].
            Node node = elementLinkedList.pop();
            if (node.childNodeSize() > 0) {
                if ("p".equals(((Element) node).tagName())) {
                    // The paragraph's newline is inserted when the p is popped, before its
                    // children are handled, so their items land in front of it and the newline
                    // follows the paragraph text.
                    HtmlElement wrapper = new HtmlElement("text", null, "\n", 0, 0);
                    result.add(0, wrapper);
                }

                List<Node> childNodes = node.childNodes();
                for (Node childNode : childNodes) {
                    elementLinkedList.push(childNode);
                }
                continue;
            }

            if (node instanceof TextNode) {
                // A text node's toString is its escaped HTML; reparsing it and taking text()
                // decodes entities and trims whitespace, so whitespace-only nodes are dropped.
                String nodeString = Jsoup.parseBodyFragment(node.toString()).text();
                if (!TextUtils.isEmpty(nodeString)) {
                    HtmlElement wrapper = new HtmlElement("text", null, nodeString, 0, 0);
                    result.add(0, wrapper);
                }
            } else if (node instanceof Element) {
                Element childElement = (Element) node;
                // This element has no child nodes, so an image is found only when the element
                // itself is an img.
                Element image = childElement.children().select("img").first();
                if (image == null && "img".equals(childElement.tagName())) {
                    image = childElement;
                }

                if (image != null) {
                    String url = image.attr("src");
                    // An image without a src gives no item.
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    long width = 0;
                    long height = 0;
                    String style = image.attr("style");
                    if (!TextUtils.isEmpty(style)) {
                        // Declarations are split on ";" and then ":" and matched exactly, so
                        // "width:300" gives 300, while "width: 300px" fails to parse and leaves 0.
                        String[] styleArr = style.split(";");
                        for (String s : styleArr) {
                            String[] styleKv = s.split(":");
                            if (styleKv.length == 2) {
                                if ("width".equals(styleKv[0])) {
                                    try {
                                        width = Long.parseLong(styleKv[1]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else if ("height".equals(styleKv[0])) {
                                    try {
                                        height = Long.parseLong(styleKv[1]);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // The width and height attributes are read after the style and override it
                    // when they parse; for example, style width:100 with width="200" gives 200.
                    String widthAttr = image.attr("width");
                    if (!TextUtils.isEmpty(widthAttr)) {
                        try {
                            width = Long.parseLong(widthAttr);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    String heightAttr = image.attr("height");
                    if (!TextUtils.isEmpty(heightAttr)) {
                        try {
                            height = Long.parseLong(heightAttr);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    HtmlElement wrapper = new HtmlElement("image", url, null, width, height);
                    result.add(0, wrapper);
                } else if ("br".equals(((Element) node).tagName())) {
                    HtmlElement wrapper = new HtmlElement("text", null, "\n", 0, 0);
                    result.add(0, wrapper);
                } else {
                    // Any other leaf element adds its text when that text is non-empty.
                    String nodeString = Jsoup.parseBodyFragment(node.toString()).text();
                    if (!TextUtils.isEmpty(nodeString)) {
                        HtmlElement wrapper = new HtmlElement("text", null, nodeString, 0, 0);
                        result.add(0, wrapper);
                    }
                }
            }
        }
    }
}
