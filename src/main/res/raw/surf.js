// Runs at document start in every page of the browser.
(function () {
    'use strict';
    if (window.__dorteraStarted) {
        return;
    }
    window.__dorteraStarted = Date.now();
    document.addEventListener('DOMContentLoaded', function () {
        window.__dorteraReady = Date.now();
    }, {once: true});
})();
