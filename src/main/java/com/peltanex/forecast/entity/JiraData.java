/*
 * Maps one row of frc_jira_data, an issue record with dates, estimates, owners and a load type, to
 * a JPA entity, and holds the named queries run against that table. The JPQL queries look rows up
 * by key, or by key and project. The native queries build report rows by joining these issues with
 * claimed hours in frc_forecast_claiming_source, matched where activity_descr equals KEY_JIRA, and
 * they split those hours by the period bounds read from frc_period. The setters only store values,
 * except setDescription, which truncates.
 */
package com.peltanex.forecast.entity;

import com.peltanex.forecast.dto.DocumentLoadTypeEnum;
import com.peltanex.forecast.entity.converter.DocumentLoadTypeConverter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedNativeQueries;
import javax.persistence.NamedNativeQuery;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Native queries return Object[] rows, not entities. The period reports take ?1 as
 * frc_period.id_period_type and ?2 as id_line_period. The two request queries take ?1 and ?2 as
 * inclusive date bounds. The RFC status query takes ?1 as the id_line_period matched against
 * frc_pvx_rfc_status.id_period. The USB queries return 15 columns, and findUsbReportAddByPeriod
 * returns a 16th, the group id, which it sorts on first. Their UNION branches must keep the same
 * column count and order, and UNION drops duplicate rows. The OT variant halves claimed hours, so
 * 10 hours report as 5.0.
 */
@Entity
@Table(name = "frc_jira_data")
@NamedQueries({
		// JPQL filters on entity fields, so o.key resolves to the KEY_JIRA column. Nothing in this
		// mapping declares key unique, so findByKey may return more than one row.
		// findByKeyForUpate adds project to the match, and callers must look it up by exactly that
		// name.
		@NamedQuery(name = "JiraData.findAll", query = "select o from JiraData o"),
		@NamedQuery(name = "JiraData.findByKey", query = "select o from JiraData o where o.key = :key"),
		@NamedQuery(name = "JiraData.findByKeyForUpate", query = "select o from JiraData o where o.key = :key and o.project= :project")
		})
@NamedNativeQueries({
	// Each Pvx query splits claimed hours into six sums. For each of groups 2, 3 and 1, one sum
	// covers hours dated before period_start and one covers hours inside period_start..period_end,
	// with both bounds inclusive. Each sum is converted to double before dividing by 8, so 20
	// hours give 2.5. The first query keeps claims whose activity_descr matches a stored key. The
	// second keeps the rest, requires an in-period claim through EXISTS and drops rows with no
	// in-period hours through HAVING. The third sums group 4 hours per work item.
	@NamedNativeQuery(name = "JiraData.findPvxReportByPeriod", 
			query = "select f.key_jira, f.summary, f.estimation_ibm, " + 
					"double(sum(case when s.action_date<pr.period_start " + 
					"						and gr.id_group = 2 " + 
					"				then s.hours else 0 end))/8, " + 
					"double(sum(case when s.action_date<pr.period_start " + 
					"						and gr.id_group = 3 " + 
					"					then s.hours else 0 end))/8, " + 
					"double(sum(case when s.action_date<pr.period_start " + 
					"						and gr.id_group = 1 " + 
					"					then s.hours else 0 end))/8, " + 
					"double(sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"						and gr.id_group = 2 " + 
					"				then s.hours else 0 end))/8, " + 
					"double(sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"						and gr.id_group = 3 " + 
					"					then s.hours else 0 end))/8, " + 
					"double(sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"						and gr.id_group = 1 " + 
					"					then s.hours else 0 end))/8, " + 
					"f.status_jira, f.resolved_date, f.issue_type, f.update_date " + 
					"from frc_jira_data f,frc_forecast_claiming_source s, frc_workitems w, frc_period pr, frc_grouplinked_item gr " + 
					"where s.activity_descr=f.key_jira " + 
					"and s.id_workitem=w.id_workitem " + 
					"and w.id_workitem = gr.id_workitem " + 
					"and gr.id_group in (1,2,3) "+ 
					"and pr.id_line_period=?2 " + 
					"and pr.id_period_type=?1 " + 
					"group by f.key_jira,f.summary,f.estimation_ibm,f.status_jira,f.resolved_date,f.issue_type,f.update_date " + 
					"order by f.update_date, f.key_jira"),

	@NamedNativeQuery(name = "JiraData.findPvxReportNotRelatedJiraByPeriod",
			query = "select w.workitem_name,s.activity_descr, null, " + 
					"double(sum(case when s.action_date<pr.period_start " + 
					"					and gr.id_group = 2 " + 
					"	  				then s.hours else 0 end))/8, " + 
					"double(sum(case when s.action_date<pr.period_start " + 
					"					and gr.id_group = 3 " + 
					"	 				then s.hours else 0 end))/8, " + 
					"double(sum(case when s.action_date<pr.period_start " + 
					"					and gr.id_group = 1 then s.hours " + 
					"					else 0 " + 
					"					end))/8, " + 
					"double(sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"					and gr.id_group = 2 " + 
					"	 				then s.hours else 0 end))/8, " + 
					"double(sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"					and gr.id_group = 3 " + 
					"	 				then s.hours else 0 end))/8, " + 
					"double(sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"					and gr.id_group = 1 " + 
					"	 				then s.hours else 0 end))/8, " + 
					"null, null, null " + 
					"from frc_forecast_claiming_source s," + 
					"	 frc_workitems w, frc_period pr, frc_grouplinked_item gr " + 
					"where s.id_workitem=w.id_workitem " + 
					"and w.id_workitem = gr.id_workitem " + 
					"and gr.id_group in (1,2,3) " + 
					"and pr.id_line_period=?2 " + 
					"and pr.id_period_type=?1 " + 
					"and exists(select 1 from frc_forecast_claiming_source s1 " + 
					"          where s1.action_date between pr.period_start and pr.period_end " + 
					"         and s1.id_workitem=s.id_workitem and s1.activity_descr=s.activity_descr) " + 
					"and not exists (select 1 from frc_jira_data j where j.key_jira=s.activity_descr) " + 
					"group by w.workitem_name, s.activity_descr " + 
					"having sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"		and gr.id_group = 2 then s.hours else 0 end) + " + 
					"       sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"		and gr.id_group = 3 then s.hours else 0 end) + " + 
					"       sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"		and gr.id_group = 1 then s.hours else 0 end) > 0 " + 
					"order by w.workitem_name, s.activity_descr"),
	
	@NamedNativeQuery(name = "JiraData.findPvxReportAddByPeriod",
			query = " select w.workitem_name,  null,  null, " + 
					" double(sum(case when s.action_date<pr.period_start " + 
					"					then s.hours else 0 end))/8, " + 
					" null, " + 
					" null, " + 
					" double(sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"					then s.hours else 0 end))/8, " + 
					" null, " + 
					" null, " + 
					" null, " + 
					" null, " + 
					" null " + 
					" from frc_forecast_claiming_source s, " + 
					"	 frc_workitems w, frc_period pr, frc_grouplinked_item gr " + 
					"where s.id_workitem=w.id_workitem " + 
					"and w.id_workitem = gr.id_workitem " + 					
					" and gr.id_group in (4) " + 
					" and pr.id_line_period=?2 " + 
					"and pr.id_period_type=?1 " + 
					"group by w.workitem_name " + 
					" order by w.workitem_name" ),
	
	@NamedNativeQuery(name = "JiraData.findUsbReportByPeriod", 
			query = "select f.BUSINESS_OWNER, f.key_jira, f.summary, f.ISSUE_TYPE, " + 
					"		case when UPPER(f.REGULATOR_AUDIT) like '%INTEGRATION%' then 'Integration' else null end, " + 
					"	   DOUBLE(f.original_estimate)/(3600), " + 
					"       sum(case when s.action_date<pr.period_start " + 
					"	  				then s.hours else 0 end), " + 
					"       sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"	 				then s.hours else 0 end), " + 
					"	   f.status_jira, f.resolved_date, f.created, null, p.id_company, " + 
					"	   f.description, f.reporter " + 
					"from frc_jira_data f,frc_forecast_claiming_source s, " + 
					"	 frc_workitems w, frc_period pr, frc_grouplinked_item gr, frc_period pb, " + 
					"	 frc_people p " + 
					"where s.activity_descr=f.key_jira " + 
					"and s.id_workitem=w.id_workitem " + 
					"and w.id_workitem = gr.id_workitem " + 
					"and gr.id_group in (5) " + 
					"and pr.id_line_period=?2 " + 
					"and pr.id_period_type=?1 " + 
					"and pb.id_line_period=195 " + 
					"and s.action_date>=pb.period_start " + 
					"and s.id_pers=p.id_pers " + 
					"and exists(select 1 from frc_forecast_claiming_source s1 " + 
					"			where s1.activity_descr=s.activity_descr " + 
					"			and s1.action_date between pr.period_start and pr.period_end) " + 
					"group by f.BUSINESS_OWNER,f.key_jira,f.summary,f.ISSUE_TYPE,f.REGULATOR_AUDIT,f.original_estimate,f.status_jira,f.resolved_date,f.created,p.id_company ,f.description, f.reporter " + 
					"union " + 
					"select ow.owner_name , s.activity_descr , null , 'Call related to Enhancement' , null , null , " + 
					"sum(case when s.action_date<pr.period_start then s.hours else 0 end) , " + 
					"sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end then s.hours else 0 end) , " + 
					"null , null , null , null , p.id_company , null , ow.employee " + 
					"from frc_forecast_claiming_source s join frc_business_owners ow on locate(UPPER(ow.employee),UPPER(activity_descr))>0 ," + 
					" frc_workitems w , frc_period pr , frc_grouplinked_item gr , frc_workitem_group wg , frc_period pb , frc_people p where" + 
					"	s.id_workitem=w.id_workitem and w.id_workitem = gr.id_workitem and gr.id_group in (5) and gr.id_group=wg.id_group and pr.id_line_period=?2 and pr.id_period_type=?1 " + 
					"and pb.id_line_period=195 and s.action_date>=pb.period_start and s.id_pers=p.id_pers " + 
					"and exists(select 1 from frc_forecast_claiming_source s1" + 
					"			where s1.action_date between pr.period_start and pr.period_end" + 
					"			and s1.id_workitem=s.id_workitem and s1.activity_descr=s.activity_descr) " + 
					"and not exists (select 1 from frc_jira_data j where j.key_jira=s.activity_descr and load_type=4) " + 
					"group by ow.owner_name,s.activity_descr, p.id_company,ow.employee " + 
					" order by 1,2,13"
			),

	@NamedNativeQuery(name = "JiraData.findUsbReportNotRelatedJiraByPeriod",
			query = "select 'Not related JIRA', s.activity_descr, null, null, null, null, " + 
					"       sum(case when s.action_date<pr.period_start" + 
					"	  				then s.hours else 0 end), " + 
					"       sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end" + 
					"	 				then s.hours else 0 end), " + 
					"	   null, null, null, w.workitem_name, p.id_company, null, null " + 
					"from frc_forecast_claiming_source s " + 
					"left join frc_business_owners ow on locate(UPPER(ow.employee),UPPER(activity_descr))>0, " + 
					"	 frc_workitems w, frc_period pr, frc_grouplinked_item gr, frc_workitem_group wg, frc_period pb, " + 
					"	 frc_people p " + 
					"where	s.id_workitem=w.id_workitem" + 
					"	and w.id_workitem = gr.id_workitem " + 
					"	and w.workitem_name != 'RFC Management effort' " + 
					"	and gr.id_group in (5)" + 
					"	and gr.id_group=wg.id_group " + 
					"	and pr.id_line_period=?2" + 
					"	and pr.id_period_type=?1" + 
					"	and pb.id_line_period=195" + 
					"	and s.action_date>=pb.period_start" + 
					"	and s.id_pers=p.id_pers" + 
					"	and ow.owner_name is null" + 
					"	and exists(select 1 from frc_forecast_claiming_source s1" + 
					"		where s1.action_date between pr.period_start and pr.period_end" + 
					"		and s1.id_workitem=s.id_workitem and s1.activity_descr=s.activity_descr)" + 
					"	and not exists (select 1 from frc_jira_data j where j.key_jira=s.activity_descr and load_type=4) " + 
					"group by wg.group_name, w.workitem_name, " + 
					"			s.activity_descr," + 
					"			p.id_company " + 
					"UNION " + 
					"SELECT 'Not related JIRA',	 w.workitem_name, 	null, 	null, 	null, 	null, 	null, 	CAST(sum(s.hours)*0.11 AS DECIMAL(12,4)), 	null, 	null, 	null, 	w.workitem_name,	null, 	null, 	null " + 
					"FROM frc_workitems w, frc_period pr, frc_grouplinked_item gr, frc_forecast_claiming_source s, frc_workitems wi " + 
					"WHERE	s.id_workitem = gr.id_workitem " + 
					"	and gr.id_group in (5)" + 
					"	and pr.id_line_period=?2" + 
					"	and pr.id_period_type=?1" + 
					"	and w.workitem_name = 'RFC Management effort'" + 
					"	and w.is_local !=2" + 
					"	and s.action_date between pr.period_start and pr.period_end" + 
					"	and s.ID_FACT_PLAN_TYPE = 2" + 
					"	and s.id_workitem=wi.id_workitem" + 
					"	and wi.workitem_name != 'RFC Management effort' " + 
					"GROUP BY w.workitem_name" + 
					"	 ORDER BY 12,2,13"),

	@NamedNativeQuery(name = "JiraData.findUsbReportAddByPeriod",
			query = "select wg.group_name, null, null, null, null, null, " + 
					"       sum(case when s.action_date<pr.period_start " + 
					"	  				then s.hours else 0 end), " + 
					"       sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end " + 
					"	 				then s.hours else 0 end), " + 
					"	   null, null, null, w.workitem_name, p.id_company, null, null , wg.id_group " + 
					"from frc_forecast_claiming_source s, " + 
					"	 frc_workitems w, frc_period pr, frc_grouplinked_item gr, frc_workitem_group wg, frc_period pb, " + 
					"	 frc_people p " + 
					"where s.id_workitem=w.id_workitem " + 
					"and w.id_workitem = gr.id_workitem " + 
					" and w.id_workitem != 58 " + 
					" and wg.group_name like 'USB: Projects%' and gr.id_group=wg.id_group " + 
					" and pr.id_line_period=?2 " + 
					"and pr.id_period_type=?1 " + 
					"and pb.id_line_period=195 " + 
					"and s.action_date>=pb.period_start " + 
					"and s.id_pers=p.id_pers " + 
					"and exists(select 1 from frc_forecast_claiming_source s1" + 
					"			where " + 
					"			s1.action_date between pr.period_start and pr.period_end" + 
					"			and s1.id_workitem=s.id_workitem) " + 
					"group by wg.id_group, wg.group_name, w.workitem_name, p.id_company " + 
					"UNION " + 
					"SELECT wg.group_name," + 
					"	null," + 
					"	null," + 
					"	null," + 
					"	null," + 
					"	null," + 
					"	(select sum(pb.period_mds) from frc_period pb, frc_period pby where" + 
					"		pb.id_period_type=1 and pb.period_start >= pby.period_start and pb.period_end< pr.period_start" + 
					"		and pby.id_period_type=4 and pr.period_start between pby.period_start and pby.period_end)*8*2," + 
					"	pr.period_mds*8*2," + 
					"	null," + 
					"	null," + 
					"	null," + 
					"	w.workitem_name," + 
					"	null," + 
					"	null," + 
					"	null," + 
					"	wg.id_group " + 
					"FROM frc_workitems w, frc_period pr, frc_grouplinked_item gr, frc_workitem_group wg " + 
					"WHERE	w.id_workitem = gr.id_workitem" + 
					"	and wg.group_name like 'USB: Projects%'" + 
					"	and gr.id_group=wg.id_group" + 
					"	and pr.id_line_period=?2" + 
					"	and pr.id_period_type=?1" + 
					"	and w.id_workitem=58" +
					" ORDER BY 16,1,12,13"),


	@NamedNativeQuery(name = "JiraData.findUsbReportOTByPeriod", 
		 query = "select wg.group_name, s.activity_descr, jd.summary, jd.ISSUE_TYPE, " + 
					" case when UPPER(jd.REGULATOR_AUDIT) like '%INTEGRATION%' then 'Integration' else null end, " + 
					"null, " + 
					"sum(case when s.action_date<pr.period_start then s.hours else 0 end)*0.5, " + 
					"sum(case when s.action_date>=pr.period_start and s.action_date<=pr.period_end then s.hours else 0 end)*0.5, " + 
					" jd.status_jira, jd.resolved_date, jd.created, w.workitem_name, p.id_company, jd.description, jd.reporter " + 
					"from frc_forecast_claiming_source s left join frc_jira_data jd on s.activity_descr=jd.key_jira,  " + 
					"	frc_workitems w, frc_period pr, frc_grouplinked_item gr, frc_workitem_group wg, frc_period pb," + 
					"	frc_people p " + 
					"where s.id_workitem=w.id_workitem " + 
					"and w.id_workitem = gr.id_workitem " + 
					" and gr.id_group=7 " + 
					" and gr.id_group=wg.id_group " + 
					" and pr.id_line_period=?2 " + 
					"and pr.id_period_type=?1 " + 
					"and pb.id_line_period=195 " + 
					"and s.action_date>=pb.period_start " + 
					"and s.id_pers=p.id_pers " + 
					"and exists(select 1 from frc_forecast_claiming_source s1" + 
					"			where " + 
					"			s1.action_date between pr.period_start and pr.period_end" + 
					"			and s1.id_workitem=s.id_workitem) " + 
					"group by wg.group_name, w.workitem_name, s.activity_descr,jd.summary, jd.ISSUE_TYPE, jd.regulator_audit,jd.original_estimate,jd.status_jira " + 
					"         ,jd.resolved_date,jd.created,p.id_company,jd.description,jd.reporter " + 
					"order by wg.group_name, w.workitem_name, s.activity_descr, p.id_company"),
	
	@NamedNativeQuery(name = "JiraData.findRequestsAlertByPeriod", 
		query = "select j.key_jira ," + 
				"j.summary ," + 
				"j.status_jira ," + 
				"j.created ," + 
				"nvl(j.resolved_date,j.update_date) ," + 
				"j.it_group ," + 
				"j.responsible_person ," + 
				"case when j.original_estimate is null then 'Yes' else 'No' end " + 
				"from frc_jira_data j " + 
				"left join (select distinct f.activity_descr from  frc_forecast_claiming_source f " + 
				"	where f.action_date between ?1 and ?2) fc on fc.activity_descr=j.key_jira " + 
				"where j.load_type = 4 " + 
				"and ((j.resolution = 'Выполнено (Fixed)' and nvl(j.resolved_date,j.update_date) between ?1 and ?2) " + 
				"		or fc.activity_descr is not null) " + 
				"and j.original_estimate is null " + 
				"and j.issue_type != 'Sub-task'"),	

	@NamedNativeQuery(name = "JiraData.findRequestsMetricsByPeriod", 
		query = "select j.key_jira ," + 
				"j.summary ," + 
				"j.status_jira ," + 
				"j.created ," + 
				"nvl(j.resolved_date,j.update_date) ," + 
				"nvl(j.resolved_date,j.update_date) ," + 
				"DOUBLE(j.original_estimate)/(3600) ," + 
				"sum(s.hours) ," + 
				"j.it_group ," + 
				"j.responsible_person " + 
				"from frc_jira_data j " + 
				"left join FRC_FORECAST_CLAIMING_SOURCE s on s.ACTIVITY_DESCR = j.key_jira " + 
				"	and s.id_fact_plan_type = 2 " + 
				"where j.load_type = 4 " + 
				"and j.resolution = 'Выполнено (Fixed)' " + 
				"and nvl(j.resolved_date,j.update_date) between ?1 and ?2 " + 
				"group by j.key_jira, j.summary, j.status_jira, j.created," + 
				"nvl(j.resolved_date,j.update_date),j.original_estimate 	," + 
				"j.it_group,j.responsible_person " + 
				"order by j.created,j.key_jira"),
	
	@NamedNativeQuery(name = "JiraData.findPvxRfcStatusReportByPeriod", 
			query = "select p.area ,p.side ,p.priority ,p.key_jira ,p.created ,"
					+ "nvl(j.uat_start_date,p.uat_date) ,p.TASK_NAME ,p.COMPLETE_DURATION ,"
					+ "p.COMPLETION_EFFORT ,nvl(j.STATUS_JIRA,p.STATUS) ,p.REPORTER ,"
					+ "p.COMMENTS ,p.ESTIMATION ,p.ESTIMATION - DOUBLE(SUM(c.hours))/8 ,"
					+ "p.MONTH_PLANED ,sum(case when c.action_date>=pd.period_start and c.action_date<=pd.period_end "
					+ "            then c.hours else 0 end)/8 ,p.PREDECESSORS ,p.CLOSED_MONTH ,p.ADD_WITHIN_MONTH "
					+ "from frc_pvx_rfc_status p left join frc_jira_data j on p.key_jira=j.key_jira "
					+ "                           left join frc_forecast_claiming_source c on p.key_jira=c.ACTIVITY_DESCR, "
					+ "     frc_period pd where  pd.id_line_period=p.id_period and p.id_period = ?1 "
					+ "group by p.area,p.side,p.priority,p.key_jira,p.created,nvl(j.uat_start_date,p.uat_date),p.TASK_NAME,p.COMPLETE_DURATION,"
					+ "p.COMPLETION_EFFORT, nvl(j.STATUS_JIRA,p.STATUS),p.REPORTER,p.COMMENTS,p.ESTIMATION,"
					+ "p.MONTH_PLANED,p.PREDECESSORS,p.CLOSED_MONTH,ADD_WITHIN_MONTH "
					+ " order by p.created") 
})

public class JiraData implements Serializable {
	// Declared explicitly so Java serialization does not derive an identifier from the class
	// structure, which would shift whenever members change.
	private static final long serialVersionUID = 1L;
	// Values come from SEQ_FRC_JIRA_DATA with allocationSize 1, so each persisted row draws
	// exactly one sequence value and no block is preallocated. On a new instance the field stays
	// null until persist assigns it.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_LINE_JIRA_GENERATOR")
	@SequenceGenerator(name = "ID_LINE_JIRA_GENERATOR", sequenceName = "SEQ_FRC_JIRA_DATA", allocationSize = 1)
	@Column(name = "ID_LINE", nullable = false)
	private Integer id;
	// Has no @Column, so it maps to a column of the same name by default. Together with key, it
	// forms the match in findByKeyForUpate.
	private String project;
	// Every report joins on this value. Claims link to an issue when activity_descr equals
	// KEY_JIRA, so changing how keys are stored changes which hours count as belonging to an issue
	// and which fall into the not-related queries.
	@Column(name = "KEY_JIRA")
	private String key;
	// TemporalType.DATE keeps only the date part. The USB and request queries return this value,
	// and findRequestsMetricsByPeriod orders by it and then by key.
	@Temporal(TemporalType.DATE)
	private Date created;
	private String summary;
	// findRequestsAlertByPeriod excludes rows whose type is 'Sub-task'. In the owner-matched USB
	// branch, this column position holds a fixed label instead.
	@Column(name = "ISSUE_TYPE")
	private String issueType;
	// findPvxRfcStatusReportByPeriod uses nvl(j.STATUS_JIRA, p.STATUS). It prefers this value and
	// falls back to the RFC row's status only when no issue joins or this value is null.
	@Column(name = "STATUS_JIRA")
	private String status;
	// findRequestsMetricsByPeriod requires an exact match with a fixed resolution literal. The
	// alert query accepts either that match with a close date in range, or any claim dated in
	// range.
	private String resolution;
	// The request queries take nvl(resolved_date, update_date) as the close date. An issue
	// resolved on the 10th uses the 10th, and one with no resolved date but updated on the 12th
	// uses the 12th. The first Pvx report orders by this date.
	@Column(name = "UPDATE_DATE")
	@Temporal(TemporalType.DATE)
	private Date update;
	private String assignee;
	// This is the last column of the USB reports. The owner-matched branch fills that position
	// with ow.employee instead.
	private String reporter;
	@Column(name = "RESOLVED_DATE")
	@Temporal(TemporalType.DATE)
	private Date resolvedDate;
	// Stored as an integer. The USB report and the metrics query return it through DOUBLE divided
	// by 3600, so 5400 becomes 1.5. The alert query lists only rows where it is null.
	@Column(name = "ORIGINAL_ESTIMATE")
	private Integer originalEstimate;
	@Column(name = "REMAINING_ESTIMATE")
	private Integer remainingEstimate;
	@Column(name = "TIME_SPENT")
	private Integer timeSpent;
	@Column(name = "WORK_RATIO")
	private String workRatio;
	@Column(name = "SUB_TASKS")
	private String subTasks;
	@Column(name = "ISSUE_LINKS")
	private String issueLinks;
	// The USB and OT queries return this column, and its length is bounded by setDescription.
	private String description;
	@Column(name = "PLANED_CLOSURE_DATE")
	@Temporal(TemporalType.DATE)
	private Date planedClosureDate;
	// In the RFC status report, nvl gives this date priority over p.uat_date whenever an issue row
	// joins and the value is set.
	@Column(name = "UAT_START_DATE")
	@Temporal(TemporalType.DATE)
	private Date uatStartDate;
	// Both request queries return it, next to responsiblePerson.
	@Column(name = "IT_GROUP")
	private String itGroup;
	// This is the first column of the USB report for stored issues. The union branch fills it with
	// frc_business_owners.owner_name whenever the owner's employee text occurs anywhere in
	// activity_descr, compared upper-cased through locate > 0.
	@Column(name = "BUSINESS_OWNER")
	private String businessOwner;
	@Column(name = "RESPONSIBLE_PERSON")
	private String responsiblePerson;
	// DocumentLoadTypeConverter translates between the enum and the column for entity reads and
	// writes. The native queries compare load_type = 4 on the raw column, bypassing the converter,
	// so they depend on the stored value.
	@Column(name = "LOAD_TYPE")
	@Convert(converter = DocumentLoadTypeConverter.class)
	private DocumentLoadTypeEnum loadType;
	@Column(name = "ID_LOAD")
	private Integer loadId;
	// findPvxReportByPeriod returns this value unchanged as its third column, while the claimed
	// hours beside it are divided by 8.
	@Column(name = "ESTIMATION_IBM")
	private BigDecimal estimationIbm;
	// The USB and OT queries turn this value into 'Integration' when its upper-cased text contains
	// INTEGRATION anywhere, and into null otherwise. For example, "pre-integration check" matches.
	@Column(name = "REGULATOR_AUDIT")
	private String regulatorAudit;
	
	// The accessors only read and write fields. Because @Id sits on a field, JPA uses field access
	// and never goes through them, so loading an entity bypasses any logic in a setter.
	public String getProject() {
		return project;
	}
	public void setProject(String project) {
		this.project = project;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getIssueType() {
		return issueType;
	}
	public void setIssueType(String issueType) {
		this.issueType = issueType;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getResolution() {
		return resolution;
	}
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public Date getUpdate() {
		return update;
	}
	public void setUpdate(Date update) {
		this.update = update;
	}
	public String getAssignee() {
		return assignee;
	}
	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}
	public String getReporter() {
		return reporter;
	}
	public void setReporter(String reporter) {
		this.reporter = reporter;
	}
	public Date getResolvedDate() {
		return resolvedDate;
	}
	public void setResolvedDate(Date resolvedDate) {
		this.resolvedDate = resolvedDate;
	}
	public Integer getOriginalEstimate() {
		return originalEstimate;
	}
	public void setOriginalEstimate(Integer originalEstimate) {
		this.originalEstimate = originalEstimate;
	}
	public Integer getRemainingEstimate() {
		return remainingEstimate;
	}
	public void setRemainingEstimate(Integer remainingEstimate) {
		this.remainingEstimate = remainingEstimate;
	}
	public Integer getTimeSpent() {
		return timeSpent;
	}
	public void setTimeSpent(Integer timeSpent) {
		this.timeSpent = timeSpent;
	}
	public String getWorkRatio() {
		return workRatio;
	}
	public void setWorkRatio(String workRatio) {
		this.workRatio = workRatio;
	}
	public String getSubTasks() {
		return subTasks;
	}
	public void setSubTasks(String subTasks) {
		this.subTasks = subTasks;
	}
	public String getIssueLinks() {
		return issueLinks;
	}
	public void setIssueLinks(String issueLinks) {
		this.issueLinks = issueLinks;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		// Keeps at most the first 2000 characters. A 2500-character text is stored as its first
		// 2000, text of 2000 characters or fewer is stored unchanged, and null stays null. Under
		// field access, the cut applies only when callers use this setter.
		this.description = (description != null && description.length() > 2000) ? description.substring(0,2000) : description;
	}
	public Date getPlanedClosureDate() {
		return planedClosureDate;
	}
	public void setPlanedClosureDate(Date planedClosureDate) {
		this.planedClosureDate = planedClosureDate;
	}
	public Date getUatStartDate() {
		return uatStartDate;
	}
	public void setUatStartDate(Date uatStartDate) {
		this.uatStartDate = uatStartDate;
	}
	public String getItGroup() {
		return itGroup;
	}
	public void setItGroup(String itGroup) {
		this.itGroup = itGroup;
	}
	public String getBusinessOwner() {
		return businessOwner;
	}
	public void setBusinessOwner(String businessOwner) {
		this.businessOwner = businessOwner;
	}
	public String getResponsiblePerson() {
		return responsiblePerson;
	}
	public void setResponsiblePerson(String responsiblePerson) {
		this.responsiblePerson = responsiblePerson;
	}
	// Returns null for an instance that has not been persisted, because the sequence value is
	// assigned at persist.
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
	}
	// Returns the enum that DocumentLoadTypeConverter produced from the LOAD_TYPE column when the
	// entity was loaded.
	public DocumentLoadTypeEnum getLoadType() {
		return loadType;
	}
	public void setLoadType(DocumentLoadTypeEnum loadType) {
		this.loadType = loadType;
	}
	public Integer getLoadId() {
		return loadId;
	}
	public void setLoadId(Integer loadId) {
		this.loadId = loadId;
	}
	public BigDecimal getEstimationIbm() {
		return estimationIbm;
	}
	public void setEstimationIbm(BigDecimal estimationIbm) {
		this.estimationIbm = estimationIbm;
	}
	public String getRegulatorAudit() {
		return regulatorAudit;
	}
	public void setRegulatorAudit(String regulatorAudit) {
		this.regulatorAudit = regulatorAudit;
	}
	
}
