package com.peltanex.forecast.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * The persistent class for the FRC_RULE_ITEM database table: one criterion of a CheckRule.
 */
@Entity
@Table(name = "FRC_RULE_ITEM")
public class CheckRuleItem implements Serializable {

    private static final long serialVersionUID = 1L;

    // Read only, so no generator.
    @Id
    @Column(name = "ID", nullable = false)
    private Integer           id;

    // Owning side of CheckRule.items. Left out of JSON, because the rule lists its items again.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_RULE", referencedColumnName = "ID")
    @JsonIgnore
    private CheckRule         rule;

    // A regular expression. The activity-description check matches a claim's activity
    // description against it.
    @Column(name = "PATTERN")
    private String            pattern;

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
     * @return the regular expression an activity description is matched against
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * @param pattern
     *            the regular expression to set
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}
