/*
 * Maps one scheduled report of a dashboard. It points to its Dashboard through a many-to-one join
 * and stores the schedule, language and e-mail text as columns. It exposes these through the
 * ScheduledReport methods it overrides. One flag lives only in memory and is never written to the
 * table.
 */
package rs.zendenix.icmynet.model.dashboard;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

import rs.zendenix.icmynet.model.common.ReportPeriod;
import rs.zendenix.icmynet.model.common.ScheduledReport;

/**
 * A dashboard sent by e-mail on a schedule.
 */
@Entity
@Table(schema = "dashboard", name = "dashboard_report")
@NamedQueries({ @NamedQuery(name = "DashboardReport.findAll", query = "SELECT r FROM DashboardReport r ORDER BY r.id") })
public class DashboardReport implements ScheduledReport, Serializable {

    private static final long serialVersionUID = 1L;

    // With IDENTITY and no @Column name, the key column takes the default name id, and the value
    // stays null until the insert runs.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    // Many reports may reference one dashboard, whose key is held in id_dashboard. With no fetch
    // attribute, @ManyToOne loads the dashboard eagerly by default.
    @ManyToOne
    @JoinColumn(name = "id_dashboard")
    private Dashboard dashboard;

    @Column
    private String name;

    // Stored by enum constant name in the default column period, so renaming a ReportPeriod
    // constant makes existing rows fail to load.
    @Enumerated(EnumType.STRING)
    private ReportPeriod period;

    // Kept as free text, and this class does not check its format against the period.
    @Column(name = "report_day")
    private String reportDay;

    @Column
    private String language;

    // All recipients share a single String column; this class sets no rule for how several
    // addresses are separated.
    @Column
    private String recipients;

    @Column(name = "email_subject")
    private String emailSubject;

    @Column(name = "email_body")
    private String emailBody;

    // @Transient keeps this flag out of the table. It starts false on every new or loaded instance
    // and is lost when the report is read again.
    @Transient
    private boolean finishedTestExport;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Dashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public ReportPeriod getPeriod() {
        return period;
    }

    public void setPeriod(ReportPeriod period) {
        this.period = period;
    }

    @Override
    public String getReportDay() {
        return reportDay;
    }

    public void setReportDay(String reportDay) {
        this.reportDay = reportDay;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    @Override
    public String getEmailSubject() {
        return emailSubject;
    }

    public void setEmailSubject(String emailSubject) {
        this.emailSubject = emailSubject;
    }

    @Override
    public String getEmailBody() {
        return emailBody;
    }

    public void setEmailBody(String emailBody) {
        this.emailBody = emailBody;
    }

    @Override
    public boolean isFinishedTestExport() {
        return finishedTestExport;
    }

    @Override
    public void setFinishedTestExport(boolean finishedTestExport) {
        this.finishedTestExport = finishedTestExport;
    }
}
