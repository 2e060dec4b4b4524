// Stands in for MarkdownView (us.feras.mdv.MarkdownView, not served): a WebView that shows markdown as HTML,
// rendered with commonmark, styled by the style sheet the caller names.
package us.feras.mdv;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class MarkdownView extends WebView {
    private static final String BASE_URL = "file:///android_asset/";

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows [markdown] as an HTML page that links the style sheet at [cssFileUrl]. */
    public void loadMarkdown(String markdown, String cssFileUrl) {
        String body = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown == null ? "" : markdown));
        String head = "<meta charset=\"utf-8\">";
        if (cssFileUrl != null) {
            head += "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + TextUtils.htmlEncode(cssFileUrl) + "\">";
        }
        String html = "<!DOCTYPE html><html><head>" + head + "</head><body>" + body + "</body></html>";
        loadDataWithBaseURL(BASE_URL, html, "text/html", "UTF-8", null);
    }
}
