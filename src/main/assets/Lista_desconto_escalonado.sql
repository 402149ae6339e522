SELECT '[ID_PRODUTO]' produto, d.qt_minima, d.pc_desconto
FROM desconto_escalonado d
WHERE (d.cd_produto = '[ID_PRODUTO]'
       OR d.cd_familia = (SELECT p.familia FROM produto p WHERE p.idProduto = '[ID_PRODUTO]'))
  AND d.tabela = '[ID_TABELA]'
  AND d.qt_minima >= [QUANTIDADE]
ORDER BY d.qt_minima
