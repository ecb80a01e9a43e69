/*
 * Maps one wizard step to the wizard.step table and guards its state changes. The two named
 * queries list steps in positionIndex order, either all of them or only those of the given modules
 * plus any marked module-independent. Every state change, including one through setState, goes
 * through changeState, which asks a StateMachine whether the transition is allowed. checkNeeded
 * asks the same machine about the current state, and asUiStep copies display fields into a UiStep.
 */
package rs.zendenix.icmynet.model.wizard;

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

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;

@Entity
@Table(schema = "wizard", name = "step")
@NamedQueries({
        @NamedQuery(name = "Step.getAll", query = "SELECT s FROM Step s ORDER BY s.positionIndex ASC"),
        @NamedQuery(name = "Step.getAllForModules", query = "SELECT s FROM Step s WHERE s.module IN :modules OR s.moduleIndependent = TRUE ORDER BY s.positionIndex ASC") })
public class Step implements Serializable, CoreEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    protected Long id;

    @Column
    protected String name;

    @Column(name = "step_content")
    protected String stepContent;

    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    protected StepState state;

    @Column(name = "position_index", nullable = false)
    private int positionIndex;

    @Column(nullable = false)
    private boolean mandatory;

    // Because updatable is false, JPA writes the type only on insert; a later setType changes the
    // object but not the stored row.
    @Column(updatable = false, nullable = false)
    @Enumerated(EnumType.STRING)
    private CheckType type;

    @JoinColumn(name = "module_id")
    @ManyToOne
    private ModuleIdentificator module;

    @Column(name = "estimate_time", nullable = true)
    private Long estimateTime;

    @Column(name = "module_independent", nullable = true)
    private boolean moduleIndependent;

    // The machine is not stored, so it is null on every loaded or new instance; changeState and
    // checkNeeded create it on first use.
    @Transient
    private StateMachine stateMachine;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the stepContent
     */
    public String getStepContent() {
        return stepContent;
    }

    /**
     * @param stepContent the stepContent to set
     */
    public void setStepContent(String stepContent) {
        this.stepContent = stepContent;
    }

    /**
     * @return the state
     */
    public StepState getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(StepState state) {

        // Delegating means setState throws IllegalArgumentException for a disallowed transition
        // instead of assigning. The mappings sit on fields, so JPA loads state straight into the
        // field without calling this setter.
        this.changeState(state);
    }

    public int getPositionIndex() {
        return positionIndex;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    public CheckType getType() {
        return type;
    }

    public void setType(CheckType type) {
        this.type = type;
    }

    public ModuleIdentificator getModule() {
        return module;
    }

    public void setModule(ModuleIdentificator module) {
        this.module = module;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public Long getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(Long estimateTime) {
        this.estimateTime = estimateTime;
    }

    // Only id, name, content, position, mandatory, state and estimate are copied; type, module and
    // moduleIndependent stay behind.
    public UiStep asUiStep() {
        return new UiStep(this.id, this.name, this.stepContent, this.positionIndex, mandatory, this.state,
                this.estimateTime);
    }

    // A transition needs two checks. arcExists(current, new) must confirm the edge exists, and
    // then validArc(this, new) must accept it for this particular step. If either check fails,
    // state keeps its old value and the exception names both states.
    public void changeState(StepState newState) {

        boolean validArc = false;

        if (this.stateMachine == null) {
            this.stateMachine = new StateMachine();
        }

        // validArc is consulted only when the arc exists, so a missing arc leaves validArc false
        // without calling it.
        if (this.stateMachine.arcExists(state, newState)) {
            validArc = this.stateMachine.validArc(this, newState);
        }

        if (validArc) {
            this.state = newState;
        } else {
            throw new IllegalArgumentException(
                    "Transition from " + this.state + " to " + newState + " is not allowed");
        }

    }

    public boolean checkNeeded() {

        if (this.stateMachine == null) {
            this.stateMachine = new StateMachine();
        }
        // The answer depends only on the current state as judged by the machine.
        return this.stateMachine.checkNeeded(this.state);
    }

    public boolean isModuleIndependent() {
        return moduleIndependent;
    }

    public void setModuleIndependent(boolean moduleIndependent) {
        this.moduleIndependent = moduleIndependent;
    }

    @Override
    public String toString() {
        // positionIndex appears in the brackets as the step's label; id, content, state and
        // estimate are left out.
        return String.format("Step[%s] [name=%s, mandatory=%s, type=%s, module=%s, moduleIndependent=%b]",
                this.positionIndex, this.name, this.mandatory, this.type, this.module, this.moduleIndependent);
    }

}
