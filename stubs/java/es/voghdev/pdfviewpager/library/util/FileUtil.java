// Stand-in for PdfViewPager's es.voghdev.pdfviewpager.library.util.FileUtil (not served):
// extractFileNameFromURL(url), the last path segment of the url.
package es.voghdev.pdfviewpager.library.util;

public final class FileUtil {

    private FileUtil() {
    }

    public static String extractFileNameFromURL(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
