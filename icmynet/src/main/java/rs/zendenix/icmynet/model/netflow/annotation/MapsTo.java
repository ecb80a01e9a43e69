package rs.zendenix.icmynet.model.netflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;

/**
 * Marks a counter that controls runtime configuration of a certain threshold
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface MapsTo {

	// The threshold this counter field configures; runtime retention lets it be read reflectively.
	NetFlowAlarmVolumeThresholds target();

}
