/*
 * Robolectric tests that drive the digitacaopromotor screen as a user would and then check the
 * rows it saves in visita_promotor, visita_promotor_item and visita_promotor_ruptura. prepare
 * seeds suppliers, products, purchase history and a GPS fix. show then sets the client, operation
 * and visit parameters before the activity is built, so it must run after prepare. The helpers
 * reach each list item's views by the tag "NAME_index". photo answers the camera request the
 * screen makes by writing a real JPEG with a chosen EXIF orientation where the capture URI points.
 */
package dordalor.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.LocalDate;

/** "Registrar visita" (digitacaopromotor): check-in/out, photos per supplier, save, tabs, back. */
public class VisitaPromotorTest extends AppTest {
	/**
	 * The activity under test; each test sets it again through show.
	 */
	digitacaopromotor act;
	/**
	 * Counts the simulated GPS fixes, so each new fix gets a later elapsed time than the one
	 * before.
	 */
	int fixes;

	/**
	 * The edit test calls prepare and show apart instead, so that it can insert a stored visit
	 * between them.
	 */
	void open(String operacao, String visita) throws Exception {
		prepare();
		show(operacao, visita);
	}

	/** The app started, a position, and two suppliers client 7 bought from lately, one long ago, one bought by another client. */
	void prepare() throws Exception {
		grantAll();
		startApp();
		locate(-23.5, -46.25);
		String recent = LocalDate.now().minusMonths(1).toString();
		// Each row is supplier id, name, product id, buying client and order date. Client 7 bought
		// ALFA and BETA a month ago and GAMA only in 2001, and client 8 bought DELTA. The first
		// test expects exactly ALFA and BETA on the list, so only the client's recent suppliers
		// appear.
		for (Object[] r : new Object[][] {{10, "ALFA", "1", 7, recent}, {20, "BETA", "2", 7, recent}, {30, "GAMA", "3", 7, "2001-01-01"},
				{40, "DELTA", "4", 8, recent}}) {
			sql("INSERT INTO fornecedor (id, nome) VALUES (?, ?)", r[0], r[1]);
			sql("INSERT INTO produto (idProduto, nome, fornecedor) VALUES (?, ?, ?)", r[2], "P" + r[2], r[0]);
			sql("INSERT INTO historicopedidoitem (cliente, produto, dataPedido) VALUES (?, ?, ?)", r[3], r[2], r[4]);
		}
		// The ATIVID spinner's position 1 is saved as "1-Reposição" in the first test.
		sql("INSERT INTO operacao_promotor (id, descricao) VALUES (1, 'Reposição')");
	}

	/** The screen, opened as the client menu opens it. */
	void show(String operacao, String visita) throws Exception {
		// CD_VISITA is set to "99" for a new visit ("N"), and the first test expects the screen to
		// clear it to "".
		utils._set_parametro(null, "CODIGO_CLIENTE", "7");
		utils._set_parametro(null, "OPERACAO_PROMOTOR", operacao);
		utils._set_parametro(null, "CD_VISITA", visita);
		// setup() takes the activity through create, start and resume, so the list is built before
		// any test code touches it.
		act = Robolectric.buildActivity(digitacaopromotor.class).setup().get();
		idleFor(10);
	}

	void locate(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		// The first fix is stamped 200 s of elapsed time, the second 400 s, and so on, so every
		// fix is strictly newer than the one before.
		l.setElapsedRealtimeNanos(++fixes * 200_000_000_000L);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		idle();
	}

	View item(int i) {
		// Item i is the view held by the i-th panel of the screen's list _clvlistagem.
		return (View) act._clvlistagem._getpanel(i).getObject();
	}

	View view(int i, String tag) {
		// A view of item i carries its name and the index, for example "FOTO1_0" for item 0's
		// first photo button. A button that holds an already sent photo has a longer tag, so the
		// edit test finds it with findViewWithTag itself.
		return item(i).findViewWithTag(tag + "_" + i);
	}

	void tab(String name) {
		((View) findText(act.getWindow().getDecorView(), name).getParent()).performClick();
		idleFor(20);
	}

	/** Taps a photo button; the camera answers with a w x h JPEG of that EXIF orientation, or cancels (w = 0). */
	void photo(int i, String button, int w, int h, int orientation) throws Exception {
		photo(view(i, button), w, h, orientation);
	}

	void photo(View button, int w, int h, int orientation) throws Exception {
		button.performClick();
		idle();
		// The tap must start ACTION_IMAGE_CAPTURE for a result, with the output pointing at
		// tempimage.jpg through the app's content provider.
		ShadowActivity.IntentForResult asked = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
		assertEquals(Uri.parse("content://dordalor.comercial.provider/tempimage.jpg"), asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		if (w > 0) {
			// This is the file behind that content URI, written here as the camera would write it.
			String file = new java.io.File(starter._provider._sharedfolder, "tempimage.jpg").getPath();
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(jpeg(w, h));
			}
			ExifInterface exif = new ExifInterface(file);
			// The orientation tag lets the tests check that the screen turns the picture upright.
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
			exif.saveAttributes();
		}
		// With w = 0 no file is written and the result is RESULT_CANCELED, as when the user leaves
		// the camera.
		shadowOf(act).receiveResult(asked.intent, w > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
		idleFor(20);
	}

	Bitmap shown(int i, String button) {
		// A photo is shown as the button's background. Anything that is not a bitmap, as before
		// any capture, gives null.
		Drawable d = view(i, button).getBackground();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	/** The text colour of the item's check mark (the label tagged CHECK_i), 0 while hidden. */
	int checkColor(int i) {
		// findViewWithTag only locates the title row. The loop then takes the TextView among its
		// children that carries the tag, since the first tagged view found need not be that label.
		ViewGroup title = (ViewGroup) view(i, "CHECK").getParent();
		for (int c = 0; c < title.getChildCount(); c++) {
			View v = title.getChildAt(c);
			if (v instanceof TextView && ("CHECK_" + i).equals(v.getTag()))
				return v.getVisibility() == View.VISIBLE ? ((TextView) v).getCurrentTextColor() : 0;
		}
		return 0;
	}

	static byte[] jpeg(int w, int h) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank ARGB image compressed at quality 90. Its bytes begin with FFD8FF, the JPEG
		// start-of-image marker, which the save test looks for in the stored blobs.
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	@Test
	public void newVisitWithBothPhotosOfAnItemIsSaved() throws Exception {
		open("N", "99");
		assertEquals("", utils._get_parametro(null, "CD_VISITA"));
		// GAMA (last bought in 2001) and DELTA (bought by client 8) are not listed.
		assertEquals(2, act._clvlistagem._getsize());
		assertTrue(findText(item(0), "10-ALFA") != null && findText(item(1), "20-BETA") != null);
		photo(0, "FOTO1", 400, 300, ExifInterface.ORIENTATION_ROTATE_90);
		Bitmap shown = shown(0, "FOTO1");
		// A 400x300 capture tagged ROTATE_90 turns into 300 wide by 400 high. It must stay taller
		// than wide, and at most 470 pixels high after scaling.
		assertTrue("turned upright and scaled to the screen", shown.getHeight() > shown.getWidth() && shown.getHeight() <= 470);
		// Red (0xffff1919) while the item has only one of its two photos. After the second photo
		// it turns dark green (0xff006400).
		assertEquals(0xffff1919, checkColor(0));
		photo(0, "FOTO2", 0, 0, 0);
		assertNull("a cancelled capture shows nothing", shown(0, "FOTO2"));
		assertEquals(0xffff1919, checkColor(0));
		photo(0, "FOTO2", 400, 300, ExifInterface.ORIENTATION_NORMAL);
		assertEquals(0xff006400, checkColor(0));
		((Spinner) view(0, "ATIVID")).setSelection(1);
		((EditText) view(0, "OBS")).setText("gôndola cheia");
		// This later fix becomes the check-out position. The check-in keeps the fix set in prepare
		// (-23.5, -46.25).
		locate(-23.75, -46.5);
		tab("Salvar");
		assertTrue(act.isFinishing());
		String id = query("SELECT cd_visita_android FROM visita_promotor WHERE cd_cliente = 7 AND dt_checkin > 0 AND dt_checkout >= dt_checkin"
				+ " AND nr_latitude_in = '-23.5' AND nr_longitude_in = '-46.25' AND nr_latitude_out = '-23.75' AND nr_longitude_out = '-46.5'");
		// The new id must be 14 digits followed by 101, the same shape as the stored id in the
		// edit test.
		assertTrue(id, id.matches("\\d{14}101"));
		assertEquals("1", query("SELECT count(*) FROM visita_promotor"));
		// The saved item holds supplier code 10, the chosen activity, the note, sequence 1 and two
		// blobs that start with the JPEG marker.
		assertEquals("10|1-Reposição|gôndola cheia|1|FFD8FF|FFD8FF", query("SELECT cd_item||'|'||id_tipo||'|'||ds_observacao||'|'||id_sequencia||'|'"
				+ "||hex(substr(foto1, 1, 3))||'|'||hex(substr(foto2, 1, 3)) FROM visita_promotor_item WHERE cd_visita = ?", id));
		// BETA got no photos, so it has no row.
		assertEquals("the item without photos is left out", "1", query("SELECT count(*) FROM visita_promotor_item"));
	}

	@Test
	public void anItemWithOnePhotoStopsTheSave() throws Exception {
		open("N", "");
		// FOTO3 on item 0 adds a third item for the same supplier, labelled "(Outros)" and shown
		// open (taller than 50).
		view(0, "FOTO3").performClick();
		idleFor(300);
		assertEquals(3, act._clvlistagem._getsize());
		assertTrue("a second item for the same supplier, open", findText(item(2), "10-ALFA (Outros)") != null && item(2).getHeight() > 50);
		// The new item gets only photo 1, so saving must stop with a message that names the
		// missing photo and the item, and must write nothing.
		photo(2, "FOTO1", 400, 300, ExifInterface.ORIENTATION_NORMAL);
		tab("Salvar");
		assertEquals("Foto 2 do item 10-ALFA (Outros) não capturada.", dialogMessage());
		tapDialog("OK");
		assertFalse(act.isFinishing());
		assertEquals("0", query("SELECT count(*) FROM visita_promotor"));
		assertEquals("0", query("SELECT count(*) FROM visita_promotor_item"));
	}

	@Test
	public void tabsItemsAndBack() throws Exception {
		open("N", "");
		item(1).performClick();
		idleFor(20);
		// A tap toggles the item's height between 300 (open) and 50 (closed).
		assertEquals("a tap opens the item", 300, item(1).getHeight());
		item(1).performClick();
		idleFor(20);
		assertEquals("and closes it", 50, item(1).getHeight());
		// The first Checkout takes the current fix (-23.5). The new fix at -10 and a second tap
		// must leave _vlatitudeout unchanged.
		tab("Checkout");
		locate(-10, -20);
		tab("Checkout");
		assertEquals("check-out is made once", "-23.5", digitacaopromotor._vlatitudeout);
		// His.Vendas starts consultapedidos after setting HISTORICO_TOTAL to "N" and
		// FILTRA_STATUS_PED to "T". Ruptura starts the class xxx.
		tab("His.Vendas");
		assertEquals(consultapedidos.class.getName(), nextStartedActivity().getComponent().getClassName());
		assertEquals("N", utils._get_parametro(null, "HISTORICO_TOTAL"));
		assertEquals("T", utils._get_parametro(null, "FILTRA_STATUS_PED"));
		tab("Ruptura");
		assertEquals(xxx.class.getName(), nextStartedActivity().getComponent().getClassName());
		// Back asks "Deseja sair sem salvar os dados". "Cancelar" keeps the screen open, and "Sim"
		// on the second Back finishes it.
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answerModal("Cancelar");
		idle();
		assertEquals("Deseja sair sem salvar os dados", dialogMessage());
		assertFalse(act.isFinishing());
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answerModal("Sim");
		idle();
		assertTrue(act.isFinishing());
	}

	@Test
	public void editLoadsTheStoredVisitAndReplacesIt() throws Exception {
		// A stored visit id of the shape that saving produces.
		String id = "20250101120000101";
		prepare();
		// Check-in at 1000, check-out -1 and a check-in position of 1.5 / 2.5. The test later
		// expects the check-in to be kept and the check-out to be filled in.
		sql("INSERT INTO visita_promotor (cd_visita_android, dt_checkin, dt_checkout, cd_cliente, nr_latitude_in, nr_longitude_in)"
				+ " VALUES (?, 1000, -1, 7, '1.5', '2.5')", id);
		// Item 10 holds JPEG blobs. Item 20 holds URL strings, which the later assertion treats as
		// photos already sent.
		sql("INSERT INTO visita_promotor_item (cd_item, cd_visita, foto1, foto2, id_tipo, ds_observacao) VALUES (10, ?, ?, ?, '1-Reposição', 'antiga'),"
				+ " (20, ?, 'http://fotos/b1.jpg', 'http://fotos/b2.jpg', '1-Reposição', 'enviada')", id, jpeg(40, 30), jpeg(40, 30), id);
		// Rupture row 1 has stock 5, and row 2 has neither stock nor rupture, so saving must drop
		// row 2.
		sql("INSERT INTO visita_promotor_ruptura (cd_visita, cd_item, qt_estoque, id_ruptura) VALUES (?, 1, '5', ''), (?, 2, '', '')", id, id);
		// Operation "A" with the stored id opens that visit for editing.
		show("A", id);
		assertTrue("the stored photos", shown(0, "FOTO1") != null && shown(0, "FOTO2") != null);
		assertEquals(0xff006400, checkColor(0));
		assertEquals("1-Reposição", ((Spinner) view(0, "ATIVID")).getSelectedItem());
		assertEquals("antiga", ((EditText) view(0, "OBS")).getText().toString());
		assertEquals(1000, digitacaopromotor._datahoracheckin);
		view(0, "FOTO3").performClick();
		idleFor(300);
		assertEquals("an extra item starts empty", "", ((EditText) view(2, "OBS")).getText().toString());
		assertNull(shown(2, "FOTO1"));
		// Item 1's second photo button holds a sent photo, so its tag is "FOTO2_1__" plus the URL
		// plus "__". Retaking it must store a blob in foto2 while foto1 keeps its URL.
		photo(item(1).findViewWithTag("FOTO2_1__http://fotos/b2.jpg__"), 40, 30, ExifInterface.ORIENTATION_NORMAL);
		tab("Salvar");
		assertTrue(act.isFinishing());
		// A single visit row with the same id remains. Check-in 1000 and latitude 1.5 are kept,
		// the check-out latitude comes from the current fix (-23.5), and the check-out time is
		// later than 1000.
		assertEquals("the stored visit is replaced", id + "|1000|1.5|-23.5|1", query("SELECT group_concat(cd_visita_android)||'|'||max(dt_checkin)"
				+ "||'|'||max(nr_latitude_in)||'|'||max(nr_latitude_out)||'|'||(max(dt_checkout) > 1000) FROM visita_promotor"));
		// The extra "(Outros)" item has no photos and is not stored, so items 10 and 20 remain.
		assertEquals("2|20", query("SELECT count(*)||'|'||max(cd_item) FROM visita_promotor_item WHERE cd_visita = ?", id));
		assertEquals("a sent photo keeps its URL, a new one is stored", "http://fotos/b1.jpg|blob",
				query("SELECT foto1||'|'||typeof(foto2) FROM visita_promotor_item WHERE cd_item = 20"));
		assertEquals("the rupture without stock nor rupture is left out", "1|1|5",
				query("SELECT count(*)||'|'||max(cd_item)||'|'||max(qt_estoque) FROM visita_promotor_ruptura WHERE cd_visita = ?", id));
	}
}
