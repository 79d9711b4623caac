(function () {
    'use strict';
    // Snippet commands of the matching "#$#" rules are joined by "; " and put in place of the marker.
    function hide(selector) {
        var style = document.createElement('style');
        style.textContent = selector + ' { display: none !important; }';
        (document.head || document.documentElement).appendChild(style);
    }
    try {
        %code%;
    } catch (e) {
    }
})();
