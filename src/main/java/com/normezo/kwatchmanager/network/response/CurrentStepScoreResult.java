/*
 * Holds a credit total together with two nested records: a short SecondHuoDongInfo and a fuller
 * Thirdhuodonginfo with display text, image urls and task counters.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class CurrentStepScoreResult extends BasicResult {

    public Result result;

    public static class Result{
        public int credits;
        public SecondHuoDongInfo secondhuodonginfo;
        public Thirdhuodonginfo thirdhuodonginfo;
    }

    public static class Thirdhuodonginfo {
        /**
         * Every String in this record defaults to "", so a field left unset reads as empty text
         * rather than null.
         */
        public String taskpicurl = "";
        public String taskname = "";
        public String tasknametwo = "";
        public String tasknametwocolor = "";
        public String tasknametwopicurl = "";
        public String taskdec = "";
        public String taskbuttonname = "";
        public String taskbuttonpicurl = "";
        public String htmlurl = "";
        /**
         * state is a long here, unlike the int counters around it.
         */
        public long state;
        public int maxcountnum;
        public int nownum;
        public int taskid;
        public int onecredits;
        public int maxcredits;
        public int taskshowtype;
        public int taskshowtypestate;
        public String advertype = "";
        public String tasklevel = "";
        public String displaytimes = "";
        public String secondtaskid = "";
        public String tasksortbanner = "";
    }

    public static class SecondHuoDongInfo{
        public int taskid;
        public String taskname;
        public String taskdec;
        public int onecredits;
        public String htmlurl;
        /**
         * advertype and tasklevel are ints in this record but Strings in Thirdhuodonginfo and in
         * ActiveScoreTaskResult.TaskResult.
         */
        public int advertype;
        public int tasklevel;
    }

}
