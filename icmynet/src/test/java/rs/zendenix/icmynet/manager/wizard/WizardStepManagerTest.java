/*
 * Checks that WizardStepManager returns one step per CheckType in strictly ascending position
 * order, and that it filters steps by module. It also checks that Step rejects skipping the first
 * step and moving a finished step back to INCOMPLETE. The last part confirms that the state change
 * reaches the database.
 */
package rs.zendenix.icmynet.manager.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.model.wizard.CheckType;
import rs.zendenix.icmynet.model.wizard.Step;
import rs.zendenix.icmynet.model.wizard.StepState;
import rs.zendenix.icmynet.model.wizard.UiStep;

class WizardStepManagerTest {

	@Test
	void fetchesStepsInOrderAndEnforcesStateRules() {
		TestDatabase.reset();
		EntityManager em = TestDatabase.em();
		try {
			WizardStepManager manager = new WizardStepManager(em);
			List<Step> all = manager.fetchAll();
			assertEquals(CheckType.values().length, all.size());
			// Each position index must be strictly greater than the one before it.
			for (int i = 1; i < all.size(); i++)
				assertTrue(all.get(i - 1).getPositionIndex() < all.get(i).getPositionIndex());

			// nms steps plus the module-independent ones
			List<Step> nms = manager.fetchAllForModules(Arrays.asList(ModuleUtils.moduleMap.get("nms")));
			// The nms module yields five steps, and the last of them is the SNMP policy check.
			assertEquals(5, nms.size());
			assertEquals(CheckType.SNMP_POLICY_CHECK, nms.get(4).getType());
			// A null module list returns no steps rather than all of them.
			assertTrue(manager.fetchAllForModules(null).isEmpty());

			Step mandatory = all.get(0);
			Step optional = all.get(1);
			// The first step cannot be SKIPPED; setState throws. The second step accepts it.
			assertThrows(IllegalArgumentException.class, () -> mandatory.setState(StepState.SKIPPED));
			optional.setState(StepState.SKIPPED);
			// A skipped step still reports that a check is needed.
			assertTrue(optional.checkNeeded());
			optional.changeState(StepState.INCOMPLETE);
			optional.changeState(StepState.DONE);
			assertFalse(optional.checkNeeded());
			// Once a step is DONE, changeState refuses to move it back to INCOMPLETE.
			assertThrows(IllegalArgumentException.class, () -> optional.changeState(StepState.INCOMPLETE));

			// The steps were loaded through em and are still managed. The commit flushes the state
			// changes above, so the reload after clear sees them.
			em.getTransaction().begin();
			em.getTransaction().commit();
			em.clear();
			List<UiStep> ui = manager.fetchAll().stream().map(Step::asUiStep).collect(Collectors.toList());
			// Step index 1 is reloaded as DONE.
			assertEquals(StepState.DONE, ui.get(1).getState());
			// Other steps still count as incomplete.
			assertTrue(UiStep.containsIncompleteStep(ui));
		} finally {
			em.close();
		}
	}
}
