/*
 * Checks the Conexão menu entry against a local sales server that judges the seller's working
 * hours. start brings the menu up, writes a seller file into a temporary folder, starts
 * ValidarHorarioServer on it and points ENDERECO_ACESSO at its port. conexao then taps the entry
 * and pumps the main looper until the request has ended. The assertions look at the progress box,
 * the toast or message dialog left afterwards, and which screen, if any, was started. The @After
 * stops the server whatever the test did, so no port outlives its test.
 */
package dordalor.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import salesserver.ValidarHorarioServer;

/** Menu "Conexão": the seller's working hours checked with the sales server before the sync screen opens. */
public class ConexaoTest extends AppTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private main activity;

	@After
	public void stopServer() {
		ValidarHorarioServer.stop();
	}

	/** The menu up, the sales server (seller 101 all day, 102 on a day three days away) on a free port. */
	private void start(boolean server) throws Exception {
		grantAll();
		activity = startApp();
		File data = temp.newFile("vendedores.txt");
		// Seller 101 may work all day. Seller 102 gets a fourth field, the ISO day number (1
		// Monday to 7 Sunday) three days from today, and the outside-hours test relies on that day
		// never being today.
		Files.write(data.toPath(), ("101;00:00;23:59\n102;00:00;23:59;" + LocalDate.now().plusDays(3).getDayOfWeek().getValue() + "\n").getBytes());
		int port = ValidarHorarioServer.start(0, data.getPath());
		// Stopping the server right after it starts leaves ENDERECO_ACESSO pointing at a closed
		// port, which drives the connection-failure path.
		if (!server)
			ValidarHorarioServer.stop();
		utils._set_parametro(null, "ENDERECO_ACESSO", "http://127.0.0.1:" + port + "/vendas-afv/");
	}

	/** Taps "Conexão" and lets the request end: the progress dialog gone or a message over it (bounded wait). */
	private ProgressDialog conexao() throws Exception {
		tapMenu(activity, "Conexão");
		Dialog shown = ShadowDialog.getLatestDialog();
		// Anything other than a ProgressDialog yields null; the no-network test asserts exactly
		// that, since that case is refused before a progress box opens.
		ProgressDialog progress = shown instanceof ProgressDialog ? (ProgressDialog) shown : null;
		// At most 500 rounds of 10 ms, about 5 s. Sleeping gives the request's background thread
		// time to answer, and idle() then runs the callbacks it posted. The loop also stops when a
		// newer dialog takes the progress box's place, which is how a message over it ends the
		// wait.
		for (int i = 0; i < 500 && progress != null && progress.isShowing() && ShadowDialog.getLatestDialog() == progress; i++) {
			Thread.sleep(10);
			idle();
		}
		return progress;
	}

	@Test
	public void knownSellerInsideHoursOpensTheSync() throws Exception {
		start(true);
		ProgressDialog progress = conexao();
		assertEquals("Verificando conexão internet...", shadowOf(progress).getMessage().toString());
		assertFalse(shadowOf(progress).isCancelable());
		// The progress box is closed before the sync screen is started, so both checks hold once
		// conexao returns.
		assertFalse(progress.isShowing());
		assertEquals(utilscomunicacao2.class.getName(), nextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void outsideHoursToastsTheServersMessage() throws Exception {
		start(true);
		utils._set_parametro(null, "USUARIO_ACESSO", "102");
		assertFalse(conexao().isShowing());
		// startsWith allows the server's message to go on past the hours.
		assertTrue(lastToast(), lastToast().startsWith("Fora do horário de trabalho do vendedor 102: 00:00 às 23:59"));
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertNull(nextStartedActivity());
	}

	@Test
	public void serverDownShowsTheConnectionProblem() throws Exception {
		start(false);
		assertFalse(conexao().isShowing());
		assertEquals("Problema ao tentar conectar com o servidor, por favor tente novamente.", dialogMessage());
		assertTrue(lastDialog().isShowing());
		assertNull(nextStartedActivity());
	}

	@Test
	public void noNetworkOrNoSellerIsToldBeforeAnyRequest() throws Exception {
		start(true);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the check fails on the device itself, so the server is never
		// asked.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertNull("no progress without network", conexao());
		assertEquals("Aparelho sem conexão de internet", dialogMessage());
		assertNull(nextStartedActivity());
		shadowOf(cm).setActiveNetworkInfo(network);
		// An empty seller code is refused after the progress box has opened: the message appears
		// over it and the configuration screen is started.
		utils._set_parametro(null, "USUARIO_ACESSO", "");
		conexao();
		assertEquals("Usuario não cadastrado....", dialogMessage());
		assertEquals(utilsconfiguracao.class.getName(), nextStartedActivity().getComponent().getClassName());
		// The last shown dialog is the message, so the one before it is the progress box.
		Dialog progress = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
		assertTrue("the progress box is left open", progress instanceof ProgressDialog && progress.isShowing());
		launcher.pause();
		assertFalse("the pause closes it", progress.isShowing());
	}
}
