/*
 * Copies resultStatus and result out of the map once, at construction. A null map gives two nulls,
 * and a missing key gives null for that value alone. It is not an Entity, so it is not
 * Serializable.
 */
package com.nortetix.online.bean;

import java.util.Map;

/**
 * What Alipay's payV2 answers: resultStatus ("9000" is paid) and result.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
