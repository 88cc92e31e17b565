// Stand-in for PdfViewPager's obfuscated es.voghdev.pdfviewpager.library.util.b_2 (not served):
// FileUtil; a(url) = extractFileNameFromURL, the last path segment of the url.
package es.voghdev.pdfviewpager.library.util;

public final class b_2 {

    private b_2() {
    }

    public static String a(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
