/*
 * Copies the resultStatus and result entries out of a raw result map. A null map or a missing key
 * leaves the matching field null.
 */
package com.app.buyi.model;

import java.util.Map;

/**
 * 支付宝支付结果，read from the map PayTask.payV2 returns
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
