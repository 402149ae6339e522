/*
 * Launches the app with permissions granted and with none, and expects the same seller menu both
 * times. With permissions, it also checks that the splash is removed, the session parameters are
 * set and first-start upkeep created the visit table. It then checks that the notification service
 * was started. Without permissions, no service is started.
 */
package dordalor.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The start: starter service, launcher splash, permissions, first-start upkeep, session parameters, role menu. */
public class StartTest extends AppTest {
	/**
	 * The menu expected for the seeded seller, in display order; each test compares it whole.
	 */
	static final List<String> SELLER_MENU = Arrays.asList("Clientes", "Consultas", "Mensagens", "Cadastrar Cliente", "Promoções",
			"Conexão", "Configuração", "Atualiza Versão", "Sair");

	@Test
	public void permissionsGrantedReachTheMenuAndStartTheServices() throws Exception {
		grantAll();
		main activity = startApp();
		assertEquals(SELLER_MENU, menu(activity));
		assertNull("the splash is gone", activity._vpanel1.getObject().getParent());
		assertEquals("101", utils._get_parametro(null, "USUARIO_ACESSO"));
		// The stored order clause keeps its leading space, so the test compares the exact string.
		assertEquals(" pro.idProduto", utils._get_parametro(null, "ORDEM_CONSULTA_LISTA"));
		// first-start upkeep made the tables that main creates
		assertEquals("0", query("SELECT count(*) FROM visita_promotor"));
		// The first service started is the notification service.
		assertEquals(notificationservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void permissionsDeniedStillReachTheMenu() {
		main activity = startApp();
		assertEquals(SELLER_MENU, menu(activity));
		assertNull("no service without location", shadowOf(app).getNextStartedService());
	}
}
