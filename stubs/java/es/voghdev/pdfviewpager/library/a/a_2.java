// Stand-in for PdfViewPager's obfuscated es.voghdev.pdfviewpager.library.a.a_2 (not served): the
// DownloadFile interface (a = download(url, destinationPath)) and, as a_3, its Listener
// (a(url, path) = onSuccess, a(e) = onFailure, a(progress, total) = onProgressUpdate).
package es.voghdev.pdfviewpager.library.a;

public interface a_2 {
    void a(String url, String destinationPath);

    interface a_3 {
        void a(String url, String destinationPath);

        void a(Exception e);

        void a(int progress, int total);
    }
}
