/*
 * JPA entity for FRC_RULE_WORKITEM, which attaches a CheckRule to one account, to one workitem, or
 * to neither for a global rule. The three named queries expand these links into one
 * WorkitemCheckRule object per rule and workitem pair, built through a JPQL constructor
 * expression, each query covering one of these scopes. getRuleItems gives a null-safe view of the
 * attached rule's items.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Account rules (account set, workitem null) join every workitem whose account matches; workitem
 * rules (workitem set) yield just that workitem, with the account taken from the workitem rather
 * than ri.account; global rules (both null) have no join condition, so each is paired with every
 * workitem, e.g. 2 global rules and 3 workitems give 6 rows, ordered by rule id then workitem id.
 * Only the global query is ordered.
 */
@NamedQueries({
        // A row with both account and workitem set is skipped here by the workitem IS NULL test
        // and returned only by the workitem query.
        @NamedQuery(name = "CheckRuleWorkitem.findAllWorkitemRulesForAccounts",
                query =
                        "SELECT new com.peltanex.forecast.dto.WorkitemCheckRule(ri.account, wi, ri.rule) FROM CheckRuleWorkitem "
                                + "ri JOIN Workitem wi ON ri.account = wi.account WHERE ri.account IS NOT NULL "
                                + "AND ri.workitem IS NULL"),
        @NamedQuery(name = "CheckRuleWorkitem.findAllWorkitemRulesForWorkitems",
                query =
                        "SELECT new com.peltanex.forecast.dto.WorkitemCheckRule(ri.workitem.account, ri.workitem, ri.rule) FROM "
                                + "CheckRuleWorkitem "
                                + "ri WHERE ri.workitem IS NOT NULL"),
        @NamedQuery(name = "CheckRuleWorkitem.findAllWorkitemRulesForAll",
                query = "SELECT new com.peltanex.forecast.dto.WorkitemCheckRule(wi.account, wi, ri.rule) FROM CheckRuleWorkitem "
                        + "ri JOIN Workitem wi WHERE ri.account IS NULL AND ri.workitem IS NULL ORDER BY ri.rule.id, wi.workitemId")
})
@Entity
@Table(name = "FRC_RULE_WORKITEM")
public class CheckRuleWorkitem implements Serializable {

    private static final long  serialVersionUID                      = -491040784048652246L;

    // allocationSize 50 makes the provider reserve ids in blocks of 50 per sequence call, which
    // relies on SEQ_FRC_RULE_WORKITEM incrementing by 50; unused ids in a block leave gaps.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_RULE_WORKITEM_GENERATOR")
    @SequenceGenerator(name = "ID_RULE_WORKITEM_GENERATOR", sequenceName = "SEQ_FRC_RULE_WORKITEM", allocationSize = 50)
    private Integer            id;

    /**
     * @see Account
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_ACCOUNT", referencedColumnName = "ID_ACCOUNT")
    private Account            account;

    /**
     * @see Workitem
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_WORKITEM", referencedColumnName = "ID_WORKITEM")
    private Workitem           workitem;

    /**
     * @see CheckRule
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_RULE", referencedColumnName = "ID")
    private CheckRule          rule;

    /**
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the account
     */
    public Account getAccount() {
        return account;
    }

    /**
     * @param account
     *            the account to set
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * @return the workitem
     */
    public Workitem getWorkitem() {
        return workitem;
    }

    /**
     * @param workitem
     *            the workitem to set
     */
    public void setWorkitem(Workitem workitem) {
        this.workitem = workitem;
    }

    /**
     * @return the rule
     */
    public CheckRule getRule() {
        return rule;
    }

    /**
     * @param rule
     *            the rule to set
     */
    public void setRule(CheckRule rule) {
        this.rule = rule;
    }

    /**
     * @return the rule items, or an empty list if there are none
     * @see CheckRule#getItems()
     */
    public List<CheckRuleItem> getRuleItems() {
        // Returns the rule's own item list when both rule and list are present; otherwise an
        // immutable empty list, so callers must not add to the result.
        return rule != null && rule.getItems() != null ? rule.getItems() : Collections.emptyList();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Account's toString prints its customer and workitems, so printing this row can be long
        // and may read that account's lazy workitem list.
        return new StringBuilder().append("CheckRuleWorkitem{").append("id=").append(id).append(", account=")
                .append(account).append(", workitem=").append(workitem).append(", rule=").append(rule).append('}')
                .toString();
    }
}
