/*
 * Holds a list of task entries. Each entry is a flat record of counters, credit bounds, a state
 * and text fields. A static factory builds empty entries.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class ActiveScoreTaskResult extends BasicResult{
    public List<TaskResult> result;

    /**
     * Returns a fresh TaskResult with every field at its default, so code outside this class can
     * create entries without naming the nested constructor.
     */
    public static TaskResult getTaskResult(){return new TaskResult();}

    public static class TaskResult{
       public int taskid;
       public int nownum;
       public int taskflag;
       public String taskname;
       public String taskdec;
       public String tasklevel;
       public int maxcredit;
       public int mincredit;
       public int state;
       public int tempcredit;
       public int maxcredits;
       public int maxcountnum;
       public String htmlurl;//H5链接
       public String secondtaskid;
       public String advertype;
       public String displaytimes;
       /**
        * Starts false unless a caller sets it.
        */
       public boolean showPinedTask = false;
    }

}
