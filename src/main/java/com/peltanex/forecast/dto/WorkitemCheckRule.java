/*
 * Serializable triple that links an account, a work item and a check rule. WorkitemCheckRuleHelper
 * reads the work item's id and the rule's items from it to build a lookup. A no-argument
 * constructor leaves all three fields null, and the full constructor sets them together. Setters
 * replace one part at a time.
 */
package com.peltanex.forecast.dto;

import com.peltanex.forecast.entity.Account;
import com.peltanex.forecast.entity.CheckRule;
import com.peltanex.forecast.entity.Workitem;

import java.io.Serializable;

public class WorkitemCheckRule implements Serializable {
    private static final long serialVersionUID = -2014459330186647001L;

    private Account account;
    private Workitem workitem;
    private CheckRule checkRule;

    public WorkitemCheckRule() {}

    public WorkitemCheckRule(Account account, Workitem workitem, CheckRule checkRule) {
        this.account = account;
        this.workitem = workitem;
        this.checkRule = checkRule;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Workitem getWorkitem() {
        return workitem;
    }

    public void setWorkitem(Workitem workitem) {
        this.workitem = workitem;
    }

    public CheckRule getCheckRule() {
        return checkRule;
    }

    public void setCheckRule(CheckRule checkRule) {
        this.checkRule = checkRule;
    }

    /**
     * String concatenation calls toString on each part, and a null part prints as "null".
     */
    @Override
    public String toString() {
        return "WorkitemCheckRule{" +
                "account=" + account +
                ", workitem=" + workitem +
                ", checkRule=" + checkRule +
                '}';
    }
}
