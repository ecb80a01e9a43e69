/*
 * Provides the JPA static metamodel for Step, whose static attributes the persistence provider
 * fills in so that Criteria queries can name Step's columns in a type-safe way. Primitive fields
 * appear boxed, such as positionIndex as Integer. The transient stateMachine has no attribute.
 */
package rs.zendenix.icmynet.model.wizard;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;

@StaticMetamodel(Step.class)
public class Step_ {

    public static volatile SingularAttribute<Step, Long> estimateTime;
    public static volatile SingularAttribute<Step, Long> id;
    public static volatile SingularAttribute<Step, Boolean> mandatory;
    public static volatile SingularAttribute<Step, ModuleIdentificator> module;
    public static volatile SingularAttribute<Step, Boolean> moduleIndependent;
    public static volatile SingularAttribute<Step, String> name;
    public static volatile SingularAttribute<Step, Integer> positionIndex;
    public static volatile SingularAttribute<Step, StepState> state;
    public static volatile SingularAttribute<Step, String> stepContent;
    public static volatile SingularAttribute<Step, CheckType> type;

}
