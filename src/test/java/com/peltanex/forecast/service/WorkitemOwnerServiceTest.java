/*
 * Exercises the service that links people to workitems in two ways: as owners through frc_wi_owner
 * and as bound people through frc_wi_people. A fixture seeded before each test builds two
 * departments, two companies, six people, one account and five workitems with varied closed and
 * local flags, with Eve owning 10251 and Finn bound to it. Search tests check filtering, exclusion
 * lists, paging and totals. Binding tests make a change, flush, and read the link tables straight
 * through JDBC, and the failure test checks exact exception types and messages.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.dto.ObjectWrapper;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.exceptions.RecordNotFoundException;

public class WorkitemOwnerServiceTest extends ForecastTestBase {

    @Autowired
    private WorkitemOwnerService workitemOwnerService;

    /**
     * Runs before every test. Workitem 10252 has a null is_closed, 10253 is closed, 10254 has
     * is_local 2 and 10255 has no account, which the search tests rely on to separate matches.
     */
    @Before
    public void rows() {
        row("frc_department", "id_department", 10201, "department_name", "Dep A");
        row("frc_department", "id_department", 10202, "department_name", "Dep B");
        row("frc_company", "id_company", 10211, "company_name", "Comp A");
        row("frc_company", "id_company", 10212, "company_name", "Comp B");
        person(10221, "P-A", "Alice Smith", 10201, 10211);
        person(10222, "P-B", "Bob Smithers", 10201, 10212);
        person(10223, "P-C", "Carl Smith", 10202, 10211);
        person(10224, "P-D", "Dana Smith", 10201, 10212);
        person(10225, "P-E", "Eve Smith", 10201, 10212);
        person(10226, "P-F", "Finn Smith", 10201, 10212);
        row("frc_account", "id_account", 10241, "id_ibm_acc", "ACC-X", "account_name", "Account X");
        workitem(10251, "WX-1", "Alpha", 10241, 0, 1);
        workitem(10252, "WX-2", "Alpha beta", 10241, null, 1);
        workitem(10253, "WX-3", "Alpha closed", 10241, 1, 1);
        workitem(10254, "WX-4", "Alpha local", 10241, 0, 2);
        workitem(10255, "WY-5", "Gamma", null, 0, 1);
        row("frc_wi_owner", "id_wi_owner", 10261, "id_pers", 10225, "id_workitem", 10251);
        row("frc_wi_people", "id_wi_people", 10271, "id_pers", 10226, "id_workitem", 10251);
    }

    private void person(int id, String ibmId, String name, Integer department, Integer company) {
        row("frc_people", "id_pers", id, "id_ibm_pers", ibmId, "performer_name", name, "id_department", department,
                "id_company", company, "id_active", 1);
    }

    private void workitem(int id, String ibmId, String name, Integer account, Integer closed, int local) {
        row("frc_workitems", "id_workitem", id, "id_ibm_wi", ibmId, "workitem_name", name, "id_account", account,
                "is_closed", closed, "is_local", local);
    }

    private static List<String> names(List<Person> people) {
        return people.stream().map(Person::getPerformerName).collect(Collectors.toList());
    }

    /**
     * Drops workitems outside 10000 to 11999 so that rows not made by the fixture cannot affect
     * the assertions; order is kept.
     */
    private static List<Integer> ids(List<Workitem> workitems) {
        return workitems.stream().map(Workitem::getWorkitemId).filter(id -> id >= 10000 && id < 12000)
                .collect(Collectors.toList());
    }

    /**
     * Flushes first so that link rows written by the service through the entity manager are
     * visible to the JDBC query; sorting by id_pers makes the list comparable.
     */
    private List<Integer> wiPeople(int workitem) {
        em.flush();
        return jdbc().queryForList("select id_pers from frc_wi_people where id_workitem = ? order by id_pers",
                Integer.class, workitem);
    }

    /**
     * Same pattern for ownership, sorted by workitem id.
     */
    private List<Integer> ownedBy(int owner) {
        em.flush();
        return jdbc().queryForList("select id_workitem from frc_wi_owner where id_pers = ? order by id_workitem",
                Integer.class, owner);
    }

    /** Eve owns and Finn is bound to 10251, Dana is ignored: Alice and Bob remain; the second row of name desc. */
    @Test
    public void getPersonByParamsPaged() {
        // Arguments are department 10201, name filter smith, workitem 10251, excluded Dana, page 1
        // of size 1, sorted by performerName descending. Bob Smithers also matches, because the
        // name test is a case-insensitive substring, so Bob then Alice remain and the zero-based
        // page 1 holds Alice. total receives the count of all matches, 2, not the page size.
        ObjectWrapper<Integer> total = new ObjectWrapper<>();
        List<Person> page = workitemOwnerService.getPersonByParams(null, 10201, null, "smith", 10251,
                Collections.singletonList(10224), 1, 1, "performerName", "desc", total);
        assertEquals(Arrays.asList("Alice Smith"), names(page));
        assertEquals(Integer.valueOf(2), total.getValue());
    }

    @Test
    public void getPersonByParams() {
        // With only the first argument set, people of company 10211 come back, Alice before Carl;
        // the third argument matches the person code P-A regardless of case.
        assertEquals(Arrays.asList("Alice Smith", "Carl Smith"),
                names(workitemOwnerService.getPersonByParams(10211, null, null, null)));
        assertEquals(Arrays.asList("Alice Smith"), names(workitemOwnerService.getPersonByParams(null, null, "p-a", null)));
    }

    @Test
    public void getWorkitemByParamsPaged() {
        ObjectWrapper<Integer> total = new ObjectWrapper<>();
        // wx, alpha and acc-x match workitem code, name and account code regardless of case. Of
        // WX-1 to WX-4, 10253 is closed, 10254 has is_local 2, and 10252 is excluded by its id
        // given as a string, leaving 10251 and a total of 1.
        List<Workitem> page = workitemOwnerService.getWorkitemByParams("wx", "alpha", "acc-x",
                Collections.singletonList("10252"), 0, 10, "ibmWiId", "asc", total);
        assertEquals(Arrays.asList(10251), ids(page));
        assertEquals(Integer.valueOf(1), total.getValue());
        // nothing to exclude
        assertEquals(Arrays.asList(10251, 10252), ids(workitemOwnerService.getWorkitemByParams("wx", "alpha", "acc-x",
                Collections.emptyList(), 0, 10, "ibmWiId", "asc", total)));
    }

    /** Closed workitems and those with is_local 2 are left out. */
    @Test
    public void getWorkitemByParams() {
        // ALPHA matches all four alpha workitems, but only 10251 and 10252 are open and not
        // is_local 2; the null is_closed of 10252 counts as open. A set is used because this
        // overload's order is not asserted.
        assertEquals(new HashSet<>(Arrays.asList(10251, 10252)),
                new HashSet<>(ids(workitemOwnerService.getWorkitemByParams(null, "ALPHA", null, null))));
        // wx without a name filter, excluding 10251, leaves only 10252.
        assertEquals(Arrays.asList(10252),
                ids(workitemOwnerService.getWorkitemByParams("wx", null, null, Collections.singletonList("10251"))));
    }

    @Test
    public void addPersonToWorkitem() throws Exception {
        // Alice joins Finn on 10251, and the list comes back ordered by id_pers.
        workitemOwnerService.addPersonToWorkitem(10221, 10251);
        assertEquals(Arrays.asList(10221, 10226), wiPeople(10251));
    }

    @Test
    public void removePersonFromWorkitem() throws Exception {
        // Finn was the only bound person, so nothing remains.
        workitemOwnerService.removePersonFromWorkitem(10226, 10251);
        assertEquals(Collections.emptyList(), wiPeople(10251));
    }

    @Test
    public void addWorkitemToOwner() throws Exception {
        // Eve keeps 10251 and gains 10252.
        workitemOwnerService.addWorkitemToOwner(10225, 10252);
        assertEquals(Arrays.asList(10251, 10252), ownedBy(10225));
    }

    @Test
    public void removeWorkitemFromOwner() throws Exception {
        workitemOwnerService.removeWorkitemFromOwner(10225, 10251);
        assertEquals(Collections.emptyList(), ownedBy(10225));
    }

    /** 10253 is not Eve's: that removal fails alone. */
    @Test
    public void addRemoveWorkitems() {
        // For Eve, adds 10252 and 10255 and removes 10251 and 10253. The failing removal of 10253
        // raises no exception here, and the other three changes still take effect; 10255 has no
        // account yet can still be owned.
        workitemOwnerService.addRemoveWorkitems(new HashSet<>(Arrays.asList(10252, 10255)),
                new HashSet<>(Arrays.asList(10251, 10253)), 10225);
        assertEquals(Arrays.asList(10252, 10255), ownedBy(10225));
    }

    @Test
    public void bindingMistakes() {
        // Each call breaks a rule: binding Finn again, giving Eve 10251 twice, unbinding Alice who
        // is not bound, and removing 10252, which Eve does not own.
        expect(() -> workitemOwnerService.addPersonToWorkitem(10226, 10251), Exception.class,
                "Employee with id=10226 has already bound to workitem! id = 10251");
        expect(() -> workitemOwnerService.addWorkitemToOwner(10225, 10251), Exception.class,
                "Workitem with id=10251 has already belonged manager id = 10225");
        expect(() -> workitemOwnerService.removePersonFromWorkitem(10221, 10251), RecordNotFoundException.class,
                "Employee with id=10221 isn't present for workitem id = 10251");
        expect(() -> workitemOwnerService.removeWorkitemFromOwner(10225, 10252), RecordNotFoundException.class,
                "Workitem with id=10252 doesn't belong to manager id = 10225");
        // After the four failures the fixture links are unchanged.
        assertEquals(Arrays.asList(10226), wiPeople(10251));
        assertEquals(Arrays.asList(10251), ownedBy(10225));
    }

    /**
     * Lets a lambda throw checked exceptions, which Runnable cannot.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Passes only if the call throws exactly the given class, since a subclass fails the getClass
     * comparison, and only with exactly that message.
     */
    private static void expect(Call call, Class<? extends Exception> type, String message) {
        try {
            call.run();
            // fail throws an AssertionError, which is an Error, so the catch below does not
            // swallow it and the test fails.
            fail("no exception: " + message);
        } catch (Exception e) {
            assertEquals(type, e.getClass());
            assertEquals(message, e.getMessage());
        }
    }
}
