/*
 * Groups the integer codes the algorithm library uses into nested interfaces, so each constant is
 * implicitly public, static and final and is read as, for example,
 * AlgoConstant.MatchResult.MATCH_OK.
 */
package com.normezo.algo.healthcare;

public class AlgoConstant {

    public interface SignalQuality {
        int GOOD = 8;
        int POOR = 9;
    }

    public interface MatchResult {
        // 在[80,89]范围
        int BAD_DATA = 80;
        int MATCH_OK = 81;
        int MATCH_FAIL = 82;
    }

    public interface DiseaseResult {
        // 在[200,290]范围
        int DISEASE_NORMAL = 200; // 正常
        int DISEASE_AFIB = 201; // 房颤
        int DISEASE_PREMATURE = 202; // 早搏
        int DISEASE_REJECT = 203; // 拒识
    }

    public interface DeviceType {
        int QL = 0;
        int JHM = 1;
    }

}
