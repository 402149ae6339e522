-- The bundled database (assets/Database.db3), built from this file by the build (sqlite3).
-- Only the tables that the app reads from the asset, with the columns that its code names; the tables and
-- columns that main creates or adds at its first start are left to it.

CREATE TABLE CONFIGURACOES (
	NR_SERIALVERSAO TEXT,
	CD_USUARIO TEXT,
	DS_SENHA TEXT,
	NM_USUARIO TEXT,
	TP_USUARIO INT,
	ID_AMBIENTE TEXT,
	END_AMBIENTE TEXT,
	END_ACESSO TEXT,
	END_VERSAO TEXT,
	END_VERSAO_HOMOLOGACAO TEXT,
	FILIAL TEXT
);
INSERT INTO CONFIGURACOES VALUES ('2024110801', '101', '', 'Vendedor', 2, 'N', '', '', '', '', '1');

CREATE TABLE produto (idProduto TEXT, nome TEXT, fornecedor INT, familia TEXT);
CREATE TABLE fornecedor (id INT, nome TEXT);
CREATE TABLE historicopedidoitem (cliente INT, produto TEXT, dataPedido TEXT, qtFaturada REAL);
CREATE TABLE marca (cd_marca TEXT, ds_marca TEXT);
CREATE TABLE marca_produto (cd_produto TEXT, cd_marca TEXT, valor REAL);
CREATE TABLE pesquisa_mercado (idPesquisa INTEGER PRIMARY KEY AUTOINCREMENT, cliente INT, data TEXT, produto TEXT, dados TEXT);
CREATE TABLE cliente (idCliente INT, rede TEXT, tipologiaDesc TEXT, cidade TEXT);
CREATE TABLE tabela_preco (id TEXT, permiteDesconto INT);
CREATE TABLE preco_base (tabela TEXT, produto TEXT, embalagem TEXT, precoUnitario REAL, valor REAL, qtdeEmbalagem REAL,
	embalagemPadrao INT, toleranciaCima REAL, toleranciaBaixo REAL, embEscalonada INT, margem REAL);
CREATE TABLE preco_rede (rede TEXT, produto TEXT, embalagem TEXT);
CREATE TABLE produto_embalagem (produto TEXT, embalagem TEXT, multiplo INT);
CREATE TABLE condicao_pag_tabela (id_tabela TEXT, id_condicao TEXT, pr_acrescimo REAL);
CREATE TABLE estoque (produto TEXT, quantidade INT, filial TEXT);
CREATE TABLE pedido (pedidoLocal INT, onAndroid INT);
CREATE TABLE pedido_item (pedidoLocal INT, quantidade INT, produto TEXT);
CREATE TABLE desconto_escalonado (cd_vendedor TEXT, cd_equipe TEXT, cd_produto TEXT, cd_familia TEXT, tabela TEXT, qt_minima DOUBLE, pc_desconto DOUBLE);
