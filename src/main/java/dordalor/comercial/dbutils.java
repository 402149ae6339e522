package dordalor.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

public class dbutils {
	/**
	 * The only instance of the class. _listar and the resumable sub reach the connection through
	 * its _starter field, which this class never assigns, so _starter has to be non-null before
	 * either runs.
	 */
	private static dbutils mostCurrent = new dbutils();
	/**
	 * Of these module references, only _starter is read anywhere in this class.
	 */
	public Common __c = null;
	public encoding _encoding = null;
	public esc_pos _esc_pos = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public starter _starter = null;
	public digitacaopromotor _digitacaopromotor = null;
	public menuclienteslista _menuclienteslista = null;
	public consulta_fila_impressao _consulta_fila_impressao = null;
	public consultaacompanhamento _consultaacompanhamento = null;
	public consultaaprovacao _consultaaprovacao = null;
	public consultaaprovacaobonificacao _consultaaprovacaobonificacao = null;
	public consultaaprovacaopagador _consultaaprovacaopagador = null;
	public consultacomissoes _consultacomissoes = null;
	public consultadadoscadastrais _consultadadoscadastrais = null;
	public consultadashboard _consultadashboard = null;
	public consultafotos _consultafotos = null;
	public consultamensagem _consultamensagem = null;
	public consultanotasfiscais _consultanotasfiscais = null;
	public consultapedidos _consultapedidos = null;
	public consultapedidositem _consultapedidositem = null;
	public consultapromocoes _consultapromocoes = null;
	public consultaresumo _consultaresumo = null;
	public consultaresumopedidos _consultaresumopedidos = null;
	public consultarotamapa _consultarotamapa = null;
	public consultaroteriosvendedores _consultaroteriosvendedores = null;
	public consultatitulosaberto _consultatitulosaberto = null;
	public consultatitulossupervisor _consultatitulossupervisor = null;
	public consultaverba _consultaverba = null;
	public dateutils1 _dateutils1 = null;
	public digitacaocadastrocliente _digitacaocadastrocliente = null;
	public digitacaoestoqueruptura _digitacaoestoqueruptura = null;
	public digitacaofechamento _digitacaofechamento = null;
	public digitacaoordenarroteiro _digitacaoordenarroteiro = null;
	public digitacaopedido _digitacaopedido = null;
	public digitacaopedidolistagem _digitacaopedidolistagem = null;
	public digitacaopesquisa _digitacaopesquisa = null;
	public digitacaopesquisa1 _digitacaopesquisa1 = null;
	public digitacaopesquisalistagem _digitacaopesquisalistagem = null;
	public digitacaoprevisao _digitacaoprevisao = null;
	public digitacaovisitanegativa _digitacaovisitanegativa = null;
	public digitacaovisitapromotor _digitacaovisitapromotor = null;
	public listagemverba _listagemverba = null;
	public menuclienteselecionado _menuclienteselecionado = null;
	public menuclienteselecionadopromotor _menuclienteselecionadopromotor = null;
	public menuconsultas _menuconsultas = null;
	public notificationservice _notificationservice = null;
	public notify _notify = null;
	public utils _utils = null;
	public utilsatualizaversao _utilsatualizaversao = null;
	public utilscomunicacao2 _utilscomunicacao2 = null;
	public utilscomunicacaoservico _utilscomunicacaoservico = null;
	public utilscomunicacaoservicopromotor _utilscomunicacaoservicopromotor = null;
	public utilsconfiguracao _utilsconfiguracao = null;
	public utilsfiscal _utilsfiscal = null;
	public verdados _verdados = null;
	public xxx _xxx = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Always throws, because the class is used only through its static methods.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}

	/**
	 * Returns the value of column vColunaRet from the last row whose column vColuna equals vBusca.
	 */
	public static String  _buscadadoscursor(BA ba,SQL.CursorWrapper _vcurbl,String _vbusca,int _vcoluna,int _vcolunaret) throws Exception{
		// Every row is scanned with no early exit, so a later match overwrites an earlier one.
		// Searching "A" over rows (A,1),(B,2),(A,3) returns "3". An empty cursor or no match
		// returns "". The cursor is left on its last row.
		int _icount = _vcurbl.getRowCount()-1;
		String _vret = "";
		for (int _i = 0; _i <= _icount; _i++) {
			_vcurbl.setPosition(_i);
			// The comparison is called on _vbusca, so a null search value throws. A null cell just
			// fails to match.
			if (_vbusca.equals(_vcurbl.GetString2(_vcoluna))) {
				_vret = _vcurbl.GetString2(_vcolunaret);
			}
		}
		return _vret;
	}

	/**
	 * Compares the tables of the main database with the attached database "db2" and adds the missing columns.
	 */
	public static Map  _comparareincluircolunas(BA ba,SQL _vdb) throws Exception{
		// Each key is a table name from db2. Its value is either the list of columns added to the
		// main table or a message string when the main schema has no such table.
		Map _diferenca = new Map();
		_diferenca.Initialize();
		List _tabelasbd1 = _obterlistatabelas(ba,_vdb,"");
		List _tabelasbd2 = _obterlistatabelas(ba,_vdb,"db2.");
		int _size = _tabelasbd2.getSize();
		// Only db2's tables drive the loop, so tables that exist only in the main schema are never
		// reported.
		for (int _i = 0; _i < _size; _i++) {
			String _tabelabd2 = BA.ObjectToString(_tabelasbd2.Get(_i));
			if (_tabelasbd1.IndexOf(_tabelabd2) != -1) {
				List _colinc = _comparareincluirestruturastabela(ba,_vdb,_tabelabd2);
				// Tables that needed no new column are left out, so an empty result means every
				// shared table already matched.
				if (_colinc.getSize() > 0) {
					_diferenca.Put(_tabelabd2,_colinc.getObject());
				}
			} else {
				_diferenca.Put(_tabelabd2,"Tabela n\u00e3o encontrada no banco anexado");
			}
		}
		if (_diferenca.getSize() == 0) {
			Common.LogImpl("124838163","Todas as tabelas e colunas est\u00e3o sincronizadas.",0);
		} else {
			Common.LogImpl("124838165","Diferen\u00e7as encontradas e corrigidas (colunas adicionadas): "+BA.ObjectToString(_diferenca),0);
		}
		return _diferenca;
	}

	/**
	 * Adds to the table the columns that only exist in the same table of "db2"; returns the added column names.
	 */
	public static List  _comparareincluirestruturastabela(BA ba,SQL _vdb,String _nometabela) throws Exception{
		List _novascolunas = new List();
		_novascolunas.Initialize();
		SQL.ResultSetWrapper _rs1 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				_vdb.ExecQuery("PRAGMA table_info("+Common.SmartStringFormatter("",_nometabela)+")"));
		Map _estrutura1 = _extrairestrutura(ba,_rs1);
		SQL.ResultSetWrapper _rs2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				_vdb.ExecQuery("PRAGMA db2.table_info("+Common.SmartStringFormatter("",_nometabela)+")"));
		Map _estrutura2 = _extrairestrutura(ba,_rs2);
		List _colunas2 = _estrutura2.Keys();
		int _size = _colunas2.getSize();
		for (int _i = 0; _i < _size; _i++) {
			String _colunabd2 = BA.ObjectToString(_colunas2.Get(_i));
			if (!_estrutura1.ContainsKey(_colunabd2)) {
				Object[] _dados = (Object[]) _estrutura2.Get(_colunabd2);
				// The entries of _dados follow the layout from _extrairestrutura: index 0 is the
				// type, 1 is notnull and 3 is the default. The pk flag at index 2 is not used.
				String _tipo = BA.ObjectToString(_dados[0]);
				boolean _notnull = BA.ObjectToBoolean(_dados[1]);
				String _defvalue = BA.ObjectToString(_dados[3]);
				String _sql = "ALTER TABLE "+Common.SmartStringFormatter("",_nometabela)+" ADD COLUMN "
						+Common.SmartStringFormatter("",_colunabd2)+" "+Common.SmartStringFormatter("",_tipo);
				if (_notnull) {
					_sql = _sql+" NOT NULL";
				}
				// dflt_value already holds SQL text (a number or a quoted literal), so it is
				// appended unquoted. A null value means the column has no default.
				if (_defvalue != null && !_defvalue.equals("")) {
					_sql = _sql+" DEFAULT "+_defvalue;
				}
				// SQLite refuses ADD COLUMN with NOT NULL and no non-null default. Such errors are
				// logged here and not rethrown.
				try {
					_vdb.ExecNonQuery(_sql);
				} catch (Exception e) {
					(ba.processBA == null ? ba : ba.processBA).setLastException(e);
					Common.LogImpl("124969242",BA.ObjectToString(Common.LastException(ba)),0);
				}
				// The name is added even when the ALTER failed, so the list holds the columns that
				// were attempted.
				_novascolunas.Add(_colunabd2);
			}
		}
		return _novascolunas;
	}

	/**
	 * Each map entry becomes a bracket-quoted "[key] = ?" test joined with AND, in map order, with
	 * the values bound as parameters. For example, {CD_CLIENTE:5, NR_PEDIDO:10} gives "DELETE FROM
	 * [T] WHERE [CD_CLIENTE] = ? AND [NR_PEDIDO] = ?" with [5, 10].
	 */
	public static String  _deleterecord(BA ba,SQL _vdb,String _tablename,Map _wherefieldequals) throws Exception{
		StringBuilderWrapper _sb = new StringBuilderWrapper();
		_sb.Initialize();
		_sb.Append("DELETE FROM [").Append(_tablename).Append("] WHERE ");
		// An empty map only logs and returns, so no DELETE without a WHERE clause is ever run.
		if (_wherefieldequals.getSize() == 0) {
			Common.LogImpl("125100293","WhereFieldEquals map empty!",0);
			return "";
		}
		List _args = new List();
		_args.Initialize();
		int _last = _wherefieldequals.getSize()-1;
		for (int _i = 0; _i <= _last; _i++) {
			if (_i > 0) {
				_sb.Append(" AND ");
			}
			_sb.Append("[").Append(BA.ObjectToString(_wherefieldequals.GetKeyAt(_i))).Append("] = ?");
			_args.Add(_wherefieldequals.GetValueAt(_i));
		}
		// On failure TransactionSuccessful is skipped, so the finally block ends the transaction
		// as a rollback and the exception reaches the caller.
		_vdb.BeginTransaction();
		try {
			_vdb.ExecNonQuery2(_sb.ToString(),_args);
			_vdb.TransactionSuccessful();
		} finally {
			_vdb.EndTransaction();
		}
		return "";
	}

	public static String  _deleterecords(BA ba,SQL _vdb,String _tablename,String _where) throws Exception{
		// The where text is inserted as-is with no parameters. An empty string deletes every row
		// of the table.
		String _sql = _where.equals("") ? "DELETE FROM "+_tablename : "DELETE FROM "+_tablename+" Where "+_where;
		try {
			// Errors are logged by message and swallowed, and the method still returns "".
			_vdb.ExecNonQuery(_sql);
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("125231370",Common.LastException(ba).getMessage(),0);
		}
		return "";
	}

	/**
	 * Reads a PRAGMA table_info result into a map of column name -> {type, notnull, pk, default value}.
	 */
	public static Map  _extrairestrutura(BA ba,SQL.ResultSetWrapper _rs) throws Exception{
		Map _estrutura = new Map();
		_estrutura.Initialize();
		while (_rs.NextRow()) {
			String _nome = _rs.GetString("name");
			String _tipo = _rs.GetString("type");
			boolean _notnull = _rs.GetInt("notnull") == 1;
			boolean _pk = _rs.GetInt("pk") == 1;
			String _defvalue = _rs.GetString("dflt_value");
			_estrutura.Put(_nome,new Object[]{_tipo,_notnull,_pk,_defvalue});
		}
		_rs.Close();
		return _estrutura;
	}

	public static String  _globals(BA ba) throws Exception{
		return "";
	}

	/**
	 * Insere dados em uma tabela a partir de uma List de Maps
	 */
	public static String  _insertmaps(BA ba,SQL _vdb,String _strtable,List _records) throws Exception{
		// Each map produces its own INSERT, so maps in one list may carry different keys. The
		// three builders are reset for every record.
		StringBuilderWrapper _sb = new StringBuilderWrapper();
		StringBuilderWrapper _fields = new StringBuilderWrapper();
		StringBuilderWrapper _placeholders = new StringBuilderWrapper();
		_vdb.BeginTransaction();
		try {
			// All inserts share one transaction. The first failure leaves the loop, skips
			// TransactionSuccessful, and the EndTransaction call below rolls back the whole batch.
			// The error is then logged and shown as a toast instead of being thrown. An empty list
			// commits nothing.
			int _last = _records.getSize()-1;
			for (int _i = 0; _i <= _last; _i++) {
				_sb.Initialize();
				_fields.Initialize();
				_placeholders.Initialize();
				List _values = new List();
				_values.Initialize();
				_sb.Append("INSERT INTO ["+_strtable+"] (");
				// Each element must be a java.util.Map. Its key order fixes the column order of
				// the statement.
				Map _fieldsmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _records.Get(_i));
				int _lastfield = _fieldsmap.getSize()-1;
				for (int _j = 0; _j <= _lastfield; _j++) {
					String _key = BA.ObjectToString(_fieldsmap.GetKeyAt(_j));
					Object _value = _fieldsmap.GetValueAt(_j);
					if (_j > 0) {
						_fields.Append(", ");
						_placeholders.Append(", ");
					}
					_fields.Append("[").Append(_key).Append("]");
					_placeholders.Append("?");
					_values.Add(_value);
				}
				// For {A:1, B:"x"} on table T this yields "INSERT INTO [T] ([A], [B]) VALUES (?,
				// ?)" with values [1, "x"].
				_sb.Append(_fields.ToString()).Append(") VALUES (").Append(_placeholders.ToString()).Append(")");
				_vdb.ExecNonQuery2(_sb.ToString(),_values);
			}
			_vdb.TransactionSuccessful();
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			Common.LogImpl("124707105",Common.LastException(ba).getMessage(),0);
			Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()),Common.True);
		}
		_vdb.EndTransaction();
		return "";
	}

	/**
	 * Creates the tables missing in the local database and rebuilds those whose definition differs from the asset database.
	 */
	public static String  _listar(BA ba) throws Exception{
		Map _vmapbanco = new Map();
		Map _vmapcolunas = new Map();
		_vmapbanco.Initialize();
		_vmapcolunas.Initialize();
		SQL.CursorWrapper _vcursorbanco = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				mostCurrent._starter._vsql.ExecQuery("SELECT name, sql FROM sqlite_master WHERE type = 'table' and name NOT LIKE 'sqlite_%'"));
		mostCurrent._starter._vsql.ExecNonQuery("DROP TABLE IF EXISTS cliente_novo");
		int _lastii = _vcursorbanco.getRowCount()-1;
		for (int _ii = 0; _ii <= _lastii; _ii++) {
			_vcursorbanco.setPosition(_ii);
			// The first pass records, for each table in the working database, its CREATE text and
			// a comma-separated list of its current column names.
			_vmapbanco.Put(_vcursorbanco.GetString2(0),_vcursorbanco.GetString2(1));
			SQL.CursorWrapper _vcursorcolunas = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
					mostCurrent._starter._vsql.ExecQuery("SELECT *, 'XXXXX' FROM "+_vcursorbanco.GetString2(0)+" LIMIT 1"));
			String _vcolunas = "";
			// the extra 'XXXXX' column is left out of the column list
			int _lasti = _vcursorcolunas.getColumnCount()-2;
			for (int _i = 0; _i <= _lasti; _i++) {
				_vcolunas = _vcolunas+_vcursorcolunas.GetColumnName(_i)+",";
			}
			// This drops the trailing comma. Columns A and B give "A,B," and then "A,B".
			_vcolunas = _vcolunas.substring(0,_vcolunas.length()-1);
			Common.LogImpl("125296918","1->"+_vcursorbanco.GetString2(0)+" --- "+_vcolunas,0);
			_vmapcolunas.Put(_vcursorbanco.GetString2(0),_vcolunas);
			_vcursorcolunas.Close();
		}
		_vcursorbanco.Close();
		SQL _vlocalsql = new SQL();
		// The asset database is copied into the internal cache and opened there, and serves as the
		// reference definition for every table.
		File.Copy(File.getDirAssets(),"Database.db3",File.getDirInternalCache(),"Database.db3");
		_vlocalsql.Initialize(File.getDirInternalCache(),"Database.db3",Common.False);
		SQL.CursorWrapper _vcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				_vlocalsql.ExecQuery("SELECT name, sql FROM sqlite_master WHERE type = 'table' and name NOT LIKE 'sqlite_%'"));
		int _last = _vcursor.getRowCount()-1;
		for (int _i = 0; _i <= _last; _i++) {
			_vcursor.setPosition(_i);
			// An empty lookup means the working database lacks the table, so the asset's CREATE
			// statement is run. Tables found only in the working database are never touched.
			String _vsqlteste = BA.ObjectToString(_vmapbanco.GetDefault(_vcursor.GetString2(0),""));
			if (_vsqlteste.equals("")) {
				mostCurrent._starter._vsql.ExecNonQuery(_vcursor.GetString2(1));
				Common.LogImpl("125296934","CRIOU -> "+_vcursor.GetString2(1),0);
			} else if (!_vsqlteste.equals(_vcursor.GetString2(1))) {
				// The rebuild copies, by name, the columns the table had before that the new definition
				// keeps. New columns take their defaults and dropped columns are discarded.
				Map _vnovas = _extrairestrutura(ba,(SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
						_vlocalsql.ExecQuery2("SELECT * FROM pragma_table_info(?)",new String[]{_vcursor.GetString2(0)})));
				// With old columns A,B,C and a new definition of A,C,D, the list built here is
				// "A,C". D then takes its default and B's data is discarded.
				String _vcolunastemp = "";
				for (String _c : BA.ObjectToString(_vmapcolunas.GetDefault(_vcursor.GetString2(0),"")).split(",")) {
					if (_vnovas.ContainsKey(_c)) {
						_vcolunastemp = _vcolunastemp+(_vcolunastemp.equals("") ? "" : ",")+_c;
					}
				}
				// The script copies the table into sqlitestudio_temp_table, drops it, recreates it
				// with the asset's CREATE statement and copies the shared columns back. It
				// finishes by dropping the temporary table.
				String _vsql = "PRAGMA foreign_keys = 0;\n\t\t\t\tDROP TABLE IF EXISTS sqlitestudio_temp_table;\n\t\t\t\tCREATE TABLE sqlitestudio_temp_table As Select * FROM "
						+Common.SmartStringFormatter("",_vcursor.GetString2(0))+";\n\t\t\t\tDROP TABLE  "
						+Common.SmartStringFormatter("",_vcursor.GetString2(0))+";\n \t\t\t\t"
						+Common.SmartStringFormatter("",_vcursor.GetString2(1))+";\n\t\t\t\tINSERT INTO "
						+Common.SmartStringFormatter("",_vcursor.GetString2(0))+" ("
						+Common.SmartStringFormatter("",_vcolunastemp)+") Select "+Common.SmartStringFormatter("",_vcolunastemp)
						+" FROM sqlitestudio_temp_table;\n\t\t\t\tDROP TABLE sqlitestudio_temp_table;\n\t\t\t\tPRAGMA foreign_keys = 1;";
				// The statements run inside one transaction, which is committed only after every
				// statement has run.
				mostCurrent._starter._vsql.BeginTransaction();
				// ExecNonQuery runs one statement, so the script is run one statement at a time.
				for (String _vcomando : _vsql.split(";")) {
					mostCurrent._starter._vsql.ExecNonQuery(_vcomando);
				}
				mostCurrent._starter._vsql.TransactionSuccessful();
				mostCurrent._starter._vsql.EndTransaction();
				Common.LogImpl("125296954","Alterou -> "+_vsql,0);
			}
		}
		_vcursor.Close();
		_vlocalsql.Close();
		return "";
	}

	/**
	 * Lists the user tables of the database; the prefix selects an attached schema (e.g. "db2.").
	 */
	public static List  _obterlistatabelas(BA ba,SQL _vdb,String _prefixo) throws Exception{
		// The prefix is pasted before sqlite_master, so "" lists the main schema and "db2." gives
		// "SELECT name FROM db2.sqlite_master ...". Names are sorted and the sqlite_ internal
		// tables are left out.
		List _tabelas = new List();
		_tabelas.Initialize();
		SQL.ResultSetWrapper _rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
				_vdb.ExecQuery("SELECT name FROM "+Common.SmartStringFormatter("",_prefixo)
				+"sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' ORDER BY name"));
		while (_rs.NextRow()) {
			_tabelas.Add(_rs.GetString("name"));
		}
		_rs.Close();
		return _tabelas;
	}

	public static String  _process_globals() throws Exception{
		return "";
	}

	public static void  _verifica_banco(BA ba) throws Exception{
		// The sub runs synchronously until its Sleep. This method therefore returns before db2 is
		// detached, and the rest continues when the sleep ends.
		ResumableSub_Verifica_Banco rsub = new ResumableSub_Verifica_Banco(null,ba);
		rsub.resume(ba.processBA != null ? ba.processBA : ba, null);
	}

	/**
	 * Recreates the database from the assets when its version differs, keeping the user settings,
	 * then adds missing columns by comparing with a fresh copy attached as "db2".
	 */
	public static class ResumableSub_Verifica_Banco extends BA.ResumableSub {
		/**
		 * Nothing in resume reads parent, and the caller passes null. Work goes through
		 * mostCurrent and the fields of this object.
		 */
		public ResumableSub_Verifica_Banco(dbutils parent,BA ba) {
			this.parent = parent;
			this._ba = ba;
		}
		dbutils parent;
		BA _ba;
		/**
		 * Holds the CONFIGURACOES rows read before any recreation. The same cursor is read again
		 * to restore the settings after the database has been reopened.
		 */
		SQL.CursorWrapper _vcursort = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						_vcursort = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
								mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
						continue;
					case 1:
						this.state = 19;
						// An empty CONFIGURACOES table skips the version check and goes straight
						// to the db2 column comparison.
						if (_vcursort.getRowCount()>0) {
							this.state = 3;
						}
						continue;
					case 3:
						this.state = 4;
						_vcursort.setPosition(0);
						continue;
					case 4:
						this.state = 18;
						// The versions are compared as strings. When they are equal, the flow
						// falls through states 18 and 19 without recreating anything.
						if (!_vcursort.GetString("NR_SERIALVERSAO").equals(mostCurrent._starter._vbdversao)) {
							this.state = 6;
						}
						continue;
					case 6:
						this.state = 7;
						// The connection is closed before its file is deleted and replaced.
						mostCurrent._starter._vsql.Close();
						continue;
					case 7:
						this.state = 10;
						if (File.Exists(mostCurrent._starter._vpathdb,"Database.db3")) {
							this.state = 9;
						}
						continue;
					case 9:
						this.state = 10;
						File.Delete(mostCurrent._starter._vpathdb,"Database.db3");
						continue;
					case 10:
						this.state = 11;
						// The working database becomes a fresh asset copy and is reopened on the
						// same connection object.
						File.Copy(File.getDirAssets(),"Database.db3",mostCurrent._starter._vpathdb,"Database.db3");
						mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",Common.False);
						continue;
					case 11:
						this.state = 14;
						if (mostCurrent._starter._vsql.IsInitialized()) {
							this.state = 13;
						}
						continue;
					case 13:
						this.state = 14;
						Common.ToastMessageShow(BA.ObjectToCharSequence("Banco de dados Recriado!"),Common.True);
						continue;
					case 14:
						this.state = 17;
						// This is always true on this path, because the recreation branch is
						// reached only when rows were found.
						if (_vcursort.getRowCount()>0) {
							this.state = 16;
						}
						continue;
					case 16: {
						this.state = 17;
						_vcursort.setPosition(0);
						// restore the user settings read from the old database
						List _args = new List();
						_args.Initialize();
						// Only the first row's four settings are carried over. The UPDATE has no
						// WHERE clause, so it writes every row of the new CONFIGURACOES table and
						// restores nothing if that table is empty.
						_args.Add(_vcursort.GetString("CD_USUARIO"));
						_args.Add(_vcursort.GetString("DS_SENHA"));
						_args.Add(_vcursort.GetString("NM_USUARIO"));
						_args.Add(_vcursort.GetString("ID_AMBIENTE"));
						mostCurrent._starter._vsql.ExecNonQuery2("UPDATE CONFIGURACOES SET CD_USUARIO=?, DS_SENHA=?, NM_USUARIO=?, ID_AMBIENTE=?",_args);
						continue;
					}
					case 17:
						this.state = 18;
						continue;
					case 18:
						this.state = 19;
						continue;
					case 19:
						this.state = 22;
						// Every path reaches this state, so the cursor is closed whether or not
						// the database was recreated.
						_vcursort.Close();
						if (File.Exists(File.getDirInternal(),"DatabaseTemp.db3")) {
							this.state = 21;
						}
						continue;
					case 21:
						this.state = 22;
						File.Delete(File.getDirInternal(),"DatabaseTemp.db3");
						continue;
					case 22:
						this.state = -1;
						// A fresh asset copy is attached as db2, and _comparareincluircolunas adds
						// to the main schema any column present only in that copy.
						File.Copy(File.getDirAssets(),"Database.db3",File.getDirInternal(),"DatabaseTemp.db3");
						mostCurrent._starter._vsql.ExecNonQuery("ATTACH DATABASE '"+File.Combine(File.getDirInternal(),"DatabaseTemp.db3")+"' AS db2");
						_comparareincluircolunas(_ba,mostCurrent._starter._vsql);
						// The two-second Sleep hands control back. The state is set to 23 right
						// after, so the resume continues with the detach.
						Common.Sleep(_ba,this,2000);
						this.state = 23;
						return;
					case 23:
						this.state = -1;
						// Detaching db2 happens only after the pause, which ends the sub.
						mostCurrent._starter._vsql.ExecNonQuery("DETACH DATABASE db2");
						continue;
					default:
						continue;
				}
			}
		}
	}
}
