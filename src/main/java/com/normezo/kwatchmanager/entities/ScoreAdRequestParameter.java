/*
 * Wraps one int task type to pass as a request parameter.
 */
package com.normezo.kwatchmanager.entities;

public class ScoreAdRequestParameter {
    public ScoreAdRequestParameter(int taskType) {
        this.taskType = taskType;
    }

    public int taskType;
}
