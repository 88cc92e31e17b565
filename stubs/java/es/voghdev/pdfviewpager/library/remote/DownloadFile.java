// Stand-in for PdfViewPager's es.voghdev.pdfviewpager.library.remote.DownloadFile (not served):
// the DownloadFile interface (download(url, destinationPath)) and its Listener (onSuccess,
// onFailure, onProgressUpdate).
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    void download(String url, String destinationPath);

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
