/*
 * Classifies fitness results and picks per-age reference rows for BMI and height from fixed tables
 * that the static initializer loads once, when the class is initialised. The four target getters
 * turn a Terminal's age into a list index, pick the boy list when gender is 1 and the girl list
 * otherwise, and fall back to index 0 when BlankCheckUtil.isIndexValid rejects the index. The two
 * exercise methods pick a SportState row by age and gender and pass it to getSportState, which
 * maps a count to a grade from 0 to 3. All lists are shared static state, and the methods hand out
 * the stored row objects themselves.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.bean.BmiState;
import com.normezo.kwatchmanager.bean.HeightState;
import com.normezo.kwatchmanager.bean.SportState;
import com.normezo.kwatchmanager.entities.Terminal;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextHelpers;
import unnamed.BlankCheckUtil;

public class SportUtil {
    /**
     * Rope-skipping rows are indexed by age itself, with no offset, and hold 11 rows each, so only
     * indexes 0 to 10 select their own row.
     */
    private static List<SportState> ropeSkippingBoyList = new ArrayList<>();
    private static List<SportState> ropeSkippingGirlList = new ArrayList<>();
    /**
     * Sit-up rows have no boy and girl split; sitUpState ignores gender and uses this list for
     * everyone.
     */
    private static List<SportState> sitUpList = new ArrayList<>();

    /**
     * Nine rows each, read by getBmiTarget at index age minus 6.
     */
    private static List<BmiState> bmiBoyList = new ArrayList<>();
    private static List<BmiState> bmiGirlList = new ArrayList<>();

    /**
     * Twenty-six rows each, read by getNewBmiTarget at index (ageHM - 3) / 0.5, so consecutive
     * rows are half a year apart.
     */
    private static List<BmiState> bmiNewBoyList = new ArrayList<>();
    private static List<BmiState> bmiNewGirlList = new ArrayList<>();

    /**
     * Nine rows each, read by getHeightTarget with the same age minus 6 index as the BMI lists.
     */
    private static List<HeightState> heightBoyList = new ArrayList<>();
    private static List<HeightState> heightGirlList = new ArrayList<>();

    /**
     * Twenty-six rows each, read by getNewHeightTarget with the half-year index used for the new
     * BMI lists.
     */
    private static List<HeightState> newHeightBoyList = new ArrayList<>();
    private static List<HeightState> newHeightGirlList = new ArrayList<>();

    static {
        // Row position is the lookup key, so insertion order must match the index each getter
        // computes; inserting or removing a row shifts every later age onto the wrong thresholds.
        // Rows 0 and 1 are the same here, and rows 6 to 10 are the same, so those ages share
        // thresholds.
        TextHelpers.addSportState(99, 87, 17, ropeSkippingBoyList);
        TextHelpers.addSportState(99, 87, 17, ropeSkippingBoyList);
        TextHelpers.addSportState(107, 95, 25, ropeSkippingBoyList);
        TextHelpers.addSportState(116, 104, 34, ropeSkippingBoyList);
        TextHelpers.addSportState(127, 115, 45, ropeSkippingBoyList);
        TextHelpers.addSportState(138, 126, 56, ropeSkippingBoyList);
        TextHelpers.addSportState(147, 135, 65, ropeSkippingBoyList);
        TextHelpers.addSportState(147, 135, 65, ropeSkippingBoyList);
        TextHelpers.addSportState(147, 135, 65, ropeSkippingBoyList);
        TextHelpers.addSportState(147, 135, 65, ropeSkippingBoyList);
        TextHelpers.addSportState(147, 135, 65, ropeSkippingBoyList);

        TextHelpers.addSportState(103, 87, 17, ropeSkippingGirlList);
        TextHelpers.addSportState(103, 87, 17, ropeSkippingGirlList);
        TextHelpers.addSportState(113, 97, 27, ropeSkippingGirlList);
        TextHelpers.addSportState(125, 109, 39, ropeSkippingGirlList);
        TextHelpers.addSportState(135, 119, 49, ropeSkippingGirlList);
        TextHelpers.addSportState(144, 128, 58, ropeSkippingGirlList);
        TextHelpers.addSportState(152, 136, 66, ropeSkippingGirlList);
        TextHelpers.addSportState(152, 136, 66, ropeSkippingGirlList);
        TextHelpers.addSportState(152, 136, 66, ropeSkippingGirlList);
        TextHelpers.addSportState(152, 136, 66, ropeSkippingGirlList);
        TextHelpers.addSportState(152, 136, 66, ropeSkippingGirlList);

        // Rows 0 to 3 share one set of values and rows 6 to 10 share another; only ages 4 and 5
        // get their own sit-up thresholds.
        TextHelpers.addSportState(42, 36, 16, sitUpList);
        TextHelpers.addSportState(42, 36, 16, sitUpList);
        TextHelpers.addSportState(42, 36, 16, sitUpList);
        TextHelpers.addSportState(42, 36, 16, sitUpList);
        TextHelpers.addSportState(43, 37, 17, sitUpList);
        TextHelpers.addSportState(44, 38, 18, sitUpList);
        TextHelpers.addSportState(45, 39, 19, sitUpList);
        TextHelpers.addSportState(45, 39, 19, sitUpList);
        TextHelpers.addSportState(45, 39, 19, sitUpList);
        TextHelpers.addSportState(45, 39, 19, sitUpList);
        TextHelpers.addSportState(45, 39, 19, sitUpList);

        // getBmiTarget reads row 0 for age 6, so age 14 maps to the last of these nine rows, index
        // 8.
        TextHelpers.addBmiState(13.1f, 16.4f, 16.4f, 17.7f, bmiBoyList);
        TextHelpers.addBmiState(13.6f, 17.0f, 17.0f, 18.7f, bmiBoyList);
        TextHelpers.addBmiState(13.7f, 17.8f, 17.8f, 19.7f, bmiBoyList);
        TextHelpers.addBmiState(13.8f, 18.5f, 18.5f, 20.8f, bmiBoyList);
        TextHelpers.addBmiState(14.1f, 19.2f, 19.2f, 21.9f, bmiBoyList);
        TextHelpers.addBmiState(14.6f, 19.9f, 19.9f, 23.0f, bmiBoyList);
        TextHelpers.addBmiState(15.1f, 20.7f, 20.7f, 24.1f, bmiBoyList);
        TextHelpers.addBmiState(15.6f, 21.4f, 21.4f, 25.2f, bmiBoyList);
        TextHelpers.addBmiState(16.1f, 22.3f, 22.3f, 26.1f, bmiBoyList);

        TextHelpers.addBmiState(12.4f, 16.2f, 16.2f, 17.5f, bmiGirlList);
        TextHelpers.addBmiState(13.1f, 16.8f, 16.8f, 18.5f, bmiGirlList);
        TextHelpers.addBmiState(13.2f, 17.6f, 17.6f, 19.4f, bmiGirlList);
        TextHelpers.addBmiState(13.4f, 18.5f, 18.5f, 20.4f, bmiGirlList);
        TextHelpers.addBmiState(13.6f, 19.5f, 19.5f, 21.5f, bmiGirlList);
        TextHelpers.addBmiState(13.8f, 20.5f, 20.5f, 22.7f, bmiGirlList);
        TextHelpers.addBmiState(14.4f, 21.5f, 21.5f, 23.9f, bmiGirlList);
        TextHelpers.addBmiState(15.0f, 22.2f, 22.2f, 25.0f, bmiGirlList);
        TextHelpers.addBmiState(15.8f, 22.8f, 22.8f, 25.9f, bmiGirlList);

        TextHelpers.addHeightState(108.5f, 114.5f, 126.5f, 132.5f, heightBoyList);
        TextHelpers.addHeightState(113.5f, 119.5f, 131.5f, 137.5f, heightBoyList);
        TextHelpers.addHeightState(118.3f, 124.5f, 136.9f, 143.1f, heightBoyList);
        TextHelpers.addHeightState(122.7f, 129.3f, 142.4f, 148.9f, heightBoyList);
        TextHelpers.addHeightState(126.8f, 133.8f, 147.8f, 154.7f, heightBoyList);
        TextHelpers.addHeightState(130.4f, 138.2f, 153.8f, 161.6f, heightBoyList);
        TextHelpers.addHeightState(134.5f, 143.3f, 161.0f, 169.9f, heightBoyList);
        TextHelpers.addHeightState(143.0f, 151.6f, 168.8f, 177.4f, heightBoyList);
        TextHelpers.addHeightState(150.2f, 157.9f, 173.3f, 181.1f, heightBoyList);

        TextHelpers.addHeightState(106.3f, 112.2f, 124.1f, 130.0f, heightGirlList);
        TextHelpers.addHeightState(112.3f, 118.2f, 130.1f, 136.0f, heightGirlList);
        TextHelpers.addHeightState(116.8f, 123.1f, 135.6f, 141.9f, heightGirlList);
        TextHelpers.addHeightState(121.3f, 128.1f, 141.7f, 148.5f, heightGirlList);
        TextHelpers.addHeightState(126.4f, 133.9f, 148.6f, 156.0f, heightGirlList);
        TextHelpers.addHeightState(132.1f, 139.7f, 155.0f, 162.6f, heightGirlList);
        TextHelpers.addHeightState(138.1f, 145.3f, 159.6f, 166.7f, heightGirlList);
        TextHelpers.addHeightState(143.8f, 149.9f, 162.2f, 168.4f, heightGirlList);
        TextHelpers.addHeightState(146.2f, 152.0f, 163.6f, 169.4f, heightGirlList);

        TextHelpers.addBmiState(15.0f, 15.0f, 17.0f, 17.9f, bmiNewBoyList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.9f, 17.8f, bmiNewBoyList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.7f, 17.6f, bmiNewBoyList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.7f, 17.6f, bmiNewBoyList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.7f, 17.6f, bmiNewBoyList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.7f, 17.6f, bmiNewBoyList);

        // Several of these rows repeat rows of bmiBoyList, for example index 6 here matches
        // bmiBoyList index 0, which getBmiTarget reads for age 6.
        TextHelpers.addBmiState(12.4f, 13.1f, 16.4f, 17.7f, bmiNewBoyList);
        TextHelpers.addBmiState(12.7f, 13.4f, 16.7f, 18.1f, bmiNewBoyList);
        TextHelpers.addBmiState(13.1f, 13.6f, 17.0f, 18.7f, bmiNewBoyList);
        TextHelpers.addBmiState(13.1f, 13.6f, 17.4f, 19.2f, bmiNewBoyList);
        TextHelpers.addBmiState(13.2f, 13.7f, 17.8f, 19.7f, bmiNewBoyList);
        TextHelpers.addBmiState(13.2f, 13.7f, 18.1f, 20.3f, bmiNewBoyList);
        TextHelpers.addBmiState(13.4f, 13.8f, 18.5f, 20.8f, bmiNewBoyList);
        TextHelpers.addBmiState(13.4f, 13.9f, 18.9f, 21.4f, bmiNewBoyList);
        TextHelpers.addBmiState(13.6f, 14.1f, 19.2f, 21.9f, bmiNewBoyList);
        TextHelpers.addBmiState(13.6f, 14.1f, 19.6f, 22.5f, bmiNewBoyList);
        TextHelpers.addBmiState(13.8f, 14.6f, 19.9f, 23.0f, bmiNewBoyList);
        TextHelpers.addBmiState(14.0f, 14.8f, 20.3f, 23.6f, bmiNewBoyList);
        TextHelpers.addBmiState(14.4f, 15.1f, 20.7f, 24.1f, bmiNewBoyList);
        TextHelpers.addBmiState(14.6f, 15.3f, 21.0f, 24.7f, bmiNewBoyList);
        TextHelpers.addBmiState(15.0f, 15.6f, 21.4f, 25.2f, bmiNewBoyList);
        TextHelpers.addBmiState(15.3f, 15.8f, 21.9f, 25.7f, bmiNewBoyList);
        TextHelpers.addBmiState(15.8f, 16.1f, 22.3f, 26.1f, bmiNewBoyList);
        TextHelpers.addBmiState(15.9f, 16.3f, 22.6f, 26.4f, bmiNewBoyList);
        TextHelpers.addBmiState(16.0f, 16.4f, 22.9f, 26.6f, bmiNewBoyList);
        TextHelpers.addBmiState(16.1f, 16.5f, 23.1f, 26.9f, bmiNewBoyList);

        // Same layout as bmiNewBoyList: six rows for ageHM 3.0 to 5.5, then twenty rows from ageHM
        // 6.0 to 15.5, making 26 in all.
        TextHelpers.addBmiState(15.0f, 15.0f, 16.8f, 17.7f, bmiNewGirlList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.7f, 17.6f, bmiNewGirlList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.5f, 17.5f, bmiNewGirlList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.5f, 17.5f, bmiNewGirlList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.5f, 17.5f, bmiNewGirlList);
        TextHelpers.addBmiState(15.0f, 15.0f, 16.5f, 17.5f, bmiNewGirlList);


        TextHelpers.addBmiState(12.4f, 12.4f, 16.2f, 17.5f, bmiNewGirlList);
        TextHelpers.addBmiState(12.7f, 12.7f, 16.5f, 18.0f, bmiNewGirlList);
        TextHelpers.addBmiState(13.1f, 13.1f, 16.8f, 18.5f, bmiNewGirlList);
        TextHelpers.addBmiState(13.1f, 13.1f, 17.2f, 19.0f, bmiNewGirlList);
        TextHelpers.addBmiState(13.2f, 13.2f, 17.6f, 19.4f, bmiNewGirlList);
        TextHelpers.addBmiState(13.2f, 13.2f, 18.1f, 19.9f, bmiNewGirlList);
        TextHelpers.addBmiState(13.4f, 13.4f, 18.5f, 20.4f, bmiNewGirlList);
        TextHelpers.addBmiState(13.4f, 13.4f, 19.0f, 21.0f, bmiNewGirlList);
        TextHelpers.addBmiState(13.6f, 13.6f, 19.5f, 21.5f, bmiNewGirlList);
        TextHelpers.addBmiState(13.6f, 13.6f, 20.0f, 22.1f, bmiNewGirlList);
        TextHelpers.addBmiState(13.8f, 13.8f, 20.5f, 22.7f, bmiNewGirlList);
        TextHelpers.addBmiState(14.0f, 14.0f, 21.1f, 23.3f, bmiNewGirlList);
        TextHelpers.addBmiState(14.4f, 14.4f, 21.5f, 23.9f, bmiNewGirlList);
        TextHelpers.addBmiState(14.6f, 14.6f, 21.9f, 24.5f, bmiNewGirlList);
        TextHelpers.addBmiState(15.0f, 15.0f, 22.2f, 25.0f, bmiNewGirlList);
        TextHelpers.addBmiState(15.3f, 15.3f, 22.6f, 25.6f, bmiNewGirlList);
        TextHelpers.addBmiState(15.8f, 15.8f, 22.8f, 25.9f, bmiNewGirlList);
        TextHelpers.addBmiState(15.9f, 15.9f, 23.0f, 26.3f, bmiNewGirlList);
        TextHelpers.addBmiState(16.0f, 16.0f, 23.2f, 26.6f, bmiNewGirlList);
        TextHelpers.addBmiState(16.1f, 16.1f, 23.4f, 26.9f, bmiNewGirlList);

        // Every second row from index 6 repeats a row of heightBoyList, so for whole ages from 6
        // the new getter reads the same thresholds as getHeightTarget.
        TextHelpers.addHeightState(90.2f, 94.9f, 104.0f, 110.0f, newHeightBoyList);
        TextHelpers.addHeightState(94.05f, 98.9f, 108.5f, 114.0f, newHeightBoyList);
        TextHelpers.addHeightState(96.9f, 101.9f, 112.0f, 117.0f, newHeightBoyList);
        TextHelpers.addHeightState(100.65f, 105.8f, 116.0f, 121.5f, newHeightBoyList);
        TextHelpers.addHeightState(103.4f, 108.7f, 119.0f, 125.0f, newHeightBoyList);
        TextHelpers.addHeightState(106.45f, 112.1f, 123.25f, 129.25f, newHeightBoyList);
        TextHelpers.addHeightState(108.5f, 114.5f, 126.5f, 132.5f, newHeightBoyList);
        TextHelpers.addHeightState(111.5f, 117.5f, 129.5f, 135.5f, newHeightBoyList);
        TextHelpers.addHeightState(113.5f, 119.5f, 131.5f, 137.5f, newHeightBoyList);
        TextHelpers.addHeightState(116.4f, 122.5f, 134.7f, 140.8f, newHeightBoyList);
        TextHelpers.addHeightState(118.3f, 124.5f, 136.9f, 143.1f, newHeightBoyList);
        TextHelpers.addHeightState(121.0f, 127.4f, 140.15f, 146.5f, newHeightBoyList);
        TextHelpers.addHeightState(122.7f, 129.3f, 142.4f, 148.9f, newHeightBoyList);
        TextHelpers.addHeightState(125.25f, 132.05f, 145.6f, 152.3f, newHeightBoyList);
        TextHelpers.addHeightState(126.8f, 133.8f, 147.8f, 154.7f, newHeightBoyList);
        TextHelpers.addHeightState(129.1f, 136.5f, 151.3f, 158.65f, newHeightBoyList);
        TextHelpers.addHeightState(130.4f, 138.2f, 153.8f, 161.6f, newHeightBoyList);
        TextHelpers.addHeightState(132.95f, 141.25f, 157.9f, 166.25f, newHeightBoyList);
        TextHelpers.addHeightState(134.5f, 143.3f, 161.0f, 169.9f, newHeightBoyList);
        TextHelpers.addHeightState(139.25f, 147.95f, 165.4f, 174.15f, newHeightBoyList);
        TextHelpers.addHeightState(143.0f, 151.6f, 168.8f, 177.4f, newHeightBoyList);
        TextHelpers.addHeightState(147.1f, 155.25f, 171.55f, 179.75f, newHeightBoyList);
        TextHelpers.addHeightState(150.2f, 157.9f, 173.3f, 181.1f, newHeightBoyList);
        TextHelpers.addHeightState(153.25f, 160.5f, 175.1f, 182.45f, newHeightBoyList);
        TextHelpers.addHeightState(155.3f, 162.1f, 175.9f, 182.8f, newHeightBoyList);
        TextHelpers.addHeightState(156.4f, 163.1f, 176.5f, 183.0f, newHeightBoyList);

        // Twenty-six rows, indexes 0 to 25, so the last row is read for ageHM 15.5 with the
        // half-year index.
        TextHelpers.addHeightState(88.9f, 92.5f, 100.1f, 104.1f, newHeightGirlList);
        TextHelpers.addHeightState(92.65f, 96.35f, 104.05f, 108.1f, newHeightGirlList);
        TextHelpers.addHeightState(95.4f, 99.2f, 107.0f, 111.1f, newHeightGirlList);
        TextHelpers.addHeightState(99.1f, 103.1f, 111.25f, 115.5f, newHeightGirlList);
        TextHelpers.addHeightState(101.8f, 106.0f, 114.5f, 118.9f, newHeightGirlList);
        TextHelpers.addHeightState(104.55f, 109.6f, 120.8f, 124.95f, newHeightGirlList);
        TextHelpers.addHeightState(106.3f, 112.2f, 126.1f, 130.0f, newHeightGirlList);
        TextHelpers.addHeightState(109.8f, 115.7f, 128.6f, 133.5f, newHeightGirlList);
        TextHelpers.addHeightState(112.3f, 118.2f, 130.1f, 136.0f, newHeightGirlList);
        TextHelpers.addHeightState(115.05f, 121.15f, 133.35f, 139.45f, newHeightGirlList);
        TextHelpers.addHeightState(116.8f, 123.1f, 135.6f, 141.9f, newHeightGirlList);
        TextHelpers.addHeightState(119.55f, 126.1f, 139.15f, 145.7f, newHeightGirlList);
        TextHelpers.addHeightState(121.3f, 128.1f, 141.7f, 148.5f, newHeightGirlList);
        TextHelpers.addHeightState(124.35f, 131.5f, 145.65f, 152.75f, newHeightGirlList);
        TextHelpers.addHeightState(126.4f, 133.9f, 148.6f, 156.0f, newHeightGirlList);
        TextHelpers.addHeightState(129.75f, 137.3f, 152.3f, 159.8f, newHeightGirlList);
        TextHelpers.addHeightState(132.1f, 139.7f, 155.0f, 162.6f, newHeightGirlList);
        TextHelpers.addHeightState(135.6f, 143.0f, 157.8f, 165.15f, newHeightGirlList);
        TextHelpers.addHeightState(138.1f, 145.3f, 159.6f, 166.7f, newHeightGirlList);
        TextHelpers.addHeightState(141.45f, 148.1f, 161.4f, 168.05f, newHeightGirlList);
        TextHelpers.addHeightState(143.8f, 149.9f, 162.2f, 168.4f, newHeightGirlList);
        TextHelpers.addHeightState(145.5f, 151.45f, 163.4f, 169.4f, newHeightGirlList);
        TextHelpers.addHeightState(146.2f, 152.0f, 163.6f, 169.4f, newHeightGirlList);
        TextHelpers.addHeightState(147.1f, 152.85f, 164.4f, 170.15f, newHeightGirlList);
        TextHelpers.addHeightState(147.0f, 152.7f, 164.2f, 169.9f, newHeightGirlList);
        TextHelpers.addHeightState(147.3f, 152.9f, 164.4f, 170.1f, newHeightGirlList);
    }

    public static BmiState getBmiTarget(Terminal ter) {
        try {
            int birthday = StringUtil.toInt(ter.age, 0);
            // The offset makes age 6 the first row; an age below 6 gives a negative index, which
            // is left to isIndexValid to decide on.
            birthday -= 6;
            // Only gender 1 selects the boy list; any other value, including 0 or an unknown code,
            // selects the girl list.
            if (1 == ter.gender) {
                return bmiBoyList.get(BlankCheckUtil.isIndexValid(bmiBoyList, birthday) ? birthday : 0);
            } else {
                return bmiGirlList.get(BlankCheckUtil.isIndexValid(bmiGirlList, birthday) ? birthday : 0);
            }
        } catch (Exception e) {
            Logger.e(e);

        }
        // Reached only after a caught exception, because both branches of the try return.
        return null;
    }

    public static HeightState getHeightTarget(Terminal ter) {
        try {
            int birthday = StringUtil.toInt(ter.age, 0);
            birthday -= 6;
            if (1 == ter.gender) {
                return heightBoyList.get(BlankCheckUtil.isIndexValid(heightBoyList, birthday) ? birthday : 0);
            } else {
                return heightGirlList.get(BlankCheckUtil.isIndexValid(heightGirlList, birthday) ? birthday : 0);
            }
        } catch (Exception e) {
            Logger.e(e);

        }
        return null;
    }

    /**
     * Looks up the 26-row BMI lists by ageHM in half-year steps; a failure is logged and null is
     * returned, as in getBmiTarget.
     */
    public static BmiState getNewBmiTarget(Terminal ter) {
        try {
            // The cast truncates toward zero. Example: ageHM 7.5 gives (4.5) / 0.5 = 9, so index
            // 9; ageHM 3.7 gives 1.4, truncated to 1. An ageHM just under 3, such as 2.8, gives
            // -0.4, which truncates to 0 and so reads row 0 rather than a negative index.
            int birthday = (int) ((ter.ageHM - 3) / 0.5);
            if (1 == ter.gender) {
                return bmiNewBoyList.get(BlankCheckUtil.isIndexValid(bmiNewBoyList, birthday) ? birthday : 0);
            } else {
                return bmiNewGirlList.get(BlankCheckUtil.isIndexValid(bmiNewGirlList, birthday) ? birthday : 0);
            }
        } catch (Exception e) {
            Logger.e(e);

        }
        return null;
    }

    /**
     * Picks a row from the 26-row new height lists with the same half-year index as
     * getNewBmiTarget; a rejected index falls back to row 0, and an exception is logged and yields
     * null.
     */
    public static HeightState getNewHeightTarget(Terminal ter) {
        try {
            // Example: ageHM 10 gives 14, the fifteenth row of the chosen list; ageHM 15.5 gives
            // 25, the last row, and anything past it depends on isIndexValid for the fallback to
            // row 0.
            int birthday = (int) ((ter.ageHM - 3) / 0.5);
            if (1 == ter.gender) {
                return newHeightBoyList.get(BlankCheckUtil.isIndexValid(newHeightBoyList, birthday) ? birthday : 0);
            } else {
                return newHeightGirlList.get(BlankCheckUtil.isIndexValid(newHeightGirlList, birthday) ? birthday : 0);
            }
        } catch (Exception e) {
            Logger.e(e);

        }
        return null;
    }

    /**
     * Grades num against the row's three thresholds: 3 when it reaches excellent, 2 when it
     * reaches good but not excellent, 1 when it reaches pass but not good, and 0 below pass.
     * Example with excellent 10, good 8, pass 5: num 10 gives 3, 9 gives 2, 5 gives 1, and 4 gives
     * 0. The checks assume pass is at most good and good is at most excellent; a count that fits
     * no range, and a null row, also give 0.
     */
    private static int getSportState(int num, SportState sport) {
        if (sport != null) {
            if (num >= sport.getExcellent()) {
                return 3;
            } else if (sport.getGood() <= num && num < sport.getExcellent()) {
                return 2;
            } else if (sport.getPass() <= num && num < sport.getGood()) {
                return 1;
            } else if (num < sport.getPass()) {
                return 0;
            }
        }
        // A null row and a count below pass both end with 0, so the result cannot tell missing
        // data from a failing score.
        return 0;
    }

    public static int ropeSkippingState(int num, int gender, int age) {
        SportState ropeSkippingState = null;
        if (gender == 1) {
            // The emptiness check avoids calling get on an empty list; when it is skipped the row
            // stays null and the method returns 0.
            if (!BlankCheckUtil.isEmpty(ropeSkippingBoyList))
                ropeSkippingState = ropeSkippingBoyList.get(BlankCheckUtil.isIndexValid(ropeSkippingBoyList, age) ? age : 0);
        } else {
            if (!BlankCheckUtil.isEmpty(ropeSkippingGirlList))
                ropeSkippingState = ropeSkippingGirlList.get(BlankCheckUtil.isIndexValid(ropeSkippingGirlList, age) ? age : 0);
        }
        // With no row to grade against, the result is 0, the same value getSportState gives for a
        // count below pass.
        if (ropeSkippingState == null) {
            return 0;
        } else {
            return getSportState(num, ropeSkippingState);
        }
    }

    /**
     * gender is accepted but not read; every caller is graded against sitUpList whatever the
     * gender. age picks the row directly, falling back to row 0 when isIndexValid rejects it.
     */
    public static int sitUpState(int num, int gender, int age) {
        SportState sitUpState = null;
        // As in ropeSkippingState, an empty list leaves the row null, and the method then returns
        // 0 instead of calling get.
        if (!BlankCheckUtil.isEmpty(sitUpList))
            sitUpState = sitUpList.get(BlankCheckUtil.isIndexValid(sitUpList, age) ? age : 0);
        if (sitUpState == null) {
            return 0;
        } else {
            return getSportState(num, sitUpState);
        }
    }
}
