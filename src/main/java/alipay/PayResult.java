package alipay;

import android.text.TextUtils;

/**
 * The result string that PayTask.pay returns, "resultStatus={9000};memo={...};result={...}".
 * parseResult reads its status code: 9000 paid, 8000 being confirmed, 6001 cancelled, other codes
 * failed.
 */
public class PayResult {
    private String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * An empty or unreadable result leaves the status null.
     */
    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String key = "resultStatus={";
        for (String part : rawResult.split(";")) {
            if (part.startsWith(key) && part.endsWith("}")) {
                resultStatus = part.substring(key.length(), part.length() - 1);
                return;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
