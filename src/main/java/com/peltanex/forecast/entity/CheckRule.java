package com.peltanex.forecast.entity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * The persistent class for the FRC_RULE database table. A rule is a set of items; CheckRuleWorkitem
 * binds a rule to all workitems, to the workitems of an account, or to one workitem.
 */
@Entity
@Table(name = "FRC_RULE")
public class CheckRule implements Serializable {

    private static final long serialVersionUID = 1L;

    // Read only, so no generator. CheckRuleWorkitem refers to this key as ID.
    @Id
    @Column(name = "ID", nullable = false)
    private Integer           id;

    // Eager, because the item lists are kept in the CheckRuleData singleton and read by the
    // scheduled checks after the loading transaction has ended.
    @OneToMany(mappedBy = "rule", fetch = FetchType.EAGER)
    private List<CheckRuleItem> items;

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
     * @return the rule items
     */
    public List<CheckRuleItem> getItems() {
        return items;
    }

    /**
     * @param items
     *            the rule items to set
     */
    public void setItems(List<CheckRuleItem> items) {
        this.items = items;
    }
}
