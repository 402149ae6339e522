/*
 * Tests the launcher menu as it is built from the seller's settings. start writes TP_USUARIO and
 * CONTROLA_VERBA before the launcher starts, so the menu is built from them, and grants every
 * permission. entries appends the COMMON entries to the ones a user type has of its own. tap taps
 * an entry and returns the started screen's class name without its package, or null when nothing
 * starts. The later tests cover a missing seller, coming back after a pause, Sair and the back
 * key.
 */
package dordalor.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher menu: the entries per user type, opening each screen, Sair, the back key and coming back. */
public class LauncherMenuTest extends AppTest {
	/**
	 * The entries every checked menu ends with, in this order.
	 */
	static final List<String> COMMON = Arrays.asList("Promoções", "Conexão", "Configuração", "Atualiza Versão", "Sair");
	private main activity;

	/** The launcher up to its menu for a seller of the given type, CONTROLA_VERBA as given. */
	private void start(int type, String verba) throws Exception {
		createStarter();
		sql("UPDATE CONFIGURACOES SET TP_USUARIO = ?", type);
		utils._set_parametro(null, "CONTROLA_VERBA", verba);
		grantAll();
		activity = startLauncher();
	}

	private static List<String> entries(String... own) {
		List<String> all = new ArrayList<String>(Arrays.asList(own));
		all.addAll(COMMON);
		return all;
	}

	/** Taps the entry as the user would; the screen it starts, or null. */
	private String tap(String entry) {
		tapMenu(activity, entry);
		idle();
		Intent started = nextStartedActivity();
		// Dropping the package prefix lets the tests compare class names alone, such as
		// "menuconsultas".
		return started == null ? null : started.getComponent().getClassName().replace("dordalor.comercial.", "");
	}

	@Test
	public void sellerWithBudgetControlOpensEveryScreen() throws Exception {
		// Type 2 with budget control gets all five entries of its own. Conexão and Sair are left
		// out of the loop, because Conexão needs a server and Sair ends the activity.
		start(2, "S");
		assertEquals(entries("Clientes", "Consultas", "Mensagens", "Controle Verba", "Cadastrar Cliente"), menu(activity));
		String[][] opens = {{"Clientes", "menuclienteslista"}, {"Consultas", "menuconsultas"}, {"Mensagens", "consultamensagem"},
				{"Controle Verba", "listagemverba"}, {"Cadastrar Cliente", "digitacaocadastrocliente"},
				{"Promoções", "consultapromocoes"}, {"Configuração", "utilsconfiguracao"}, {"Atualiza Versão", "utilsatualizaversao"}};
		for (String[] entry : opens)
			assertEquals(entry[0], entry[1], tap(entry[0]));
	}

	@Test
	public void managerApprovesAndSeesTheDashboard() throws Exception {
		// Type 4, with CONTROLA_VERBA "N", gets approval and dashboard entries and no Controle
		// Verba.
		start(4, "N");
		assertEquals(entries("Aprovar/Negar Pedidos", "DashBoard", "Consultas", "Mensagens"), menu(activity));
		assertEquals("consultaaprovacao", tap("Aprovar/Negar Pedidos"));
		assertEquals("consultadashboard", tap("DashBoard"));
	}

	@Test
	public void clientesAndVerbaNeedAConfiguredSeller() throws Exception {
		start(2, "S");
		// Without a seller code, Clientes and Controle Verba start nothing and show a message. OK
		// is tapped each time so that the next check reads a fresh dialog.
		utils._set_parametro(null, "USUARIO_ACESSO", "");
		for (String entry : new String[] {"Clientes", "Controle Verba"}) {
			assertNull(entry, tap(entry));
			assertEquals("Usuario não cadastrado....", dialogMessage());
			tapDialog("OK");
		}
	}

	@Test
	public void comingBackRebuildsTheMenuAndReopensTheDatabase() throws Exception {
		start(6, "S");
		assertEquals(entries("Clientes", "Mensagens", "Controle Verba"), menu(activity));
		// Clearing the seller and closing the database while paused shows that resume rebuilds the
		// menu from the settings and opens the database again.
		launcher.pause();
		sql("UPDATE CONFIGURACOES SET CD_USUARIO = ?", "");
		starter._vsql.Close();
		launcher.resume();
		idle();
		assertEquals("no seller: no budget entry either", COMMON, menu(activity));
		assertTrue(starter._vsql.IsInitialized());
	}

	@Test
	public void sairReleasesTheWakeLocksClosesTheDatabaseAndEnds() throws Exception {
		activity = startApp();
		// startApp without grantAll means the permission requests are denied, yet the wake lock is
		// held all the same.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		tap("Sair");
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(starter._vsql.IsInitialized());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyLeavesTheLauncherOpen() throws Exception {
		activity = startApp();
		// Back reaches the activity through onKeyDown, and the activity does not finish.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(activity.isFinishing());
	}
}
