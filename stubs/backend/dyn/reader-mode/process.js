// Reader mode plugin of the backend stand-in (stubs/backend/ApiServer.java packs this folder as dyn.<host>/reader-mode.paw):
// the page keeps only its article, or its body's text when it has none.
(function () {
  var article = document.querySelector('article');
  document.body.innerHTML = article ? article.outerHTML : '<p>' + document.body.innerText + '</p>';
})();
