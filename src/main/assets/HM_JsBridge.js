// The page side of the JS bridge. The native side injects this script after each page load.
// Calls from the page are queued and announced by loading hm://__QUEUE_MESSAGE__/; native code then
// asks for the queue (_fetchQueue), which answers through hm://return/_fetchQueue/<json>.
// Messages from native code arrive through _handleMessageFromNative.
(function () {
    if (window.HM_JsBridge) {
        return;
    }
    var queue = [];
    var handlers = {};
    var callbacks = {};
    var uniqueId = 1;
    var frame = document.createElement('iframe');
    frame.style.display = 'none';
    document.documentElement.appendChild(frame);

    function send(message, callback) {
        if (callback) {
            var id = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[id] = callback;
            message.callbackId = id;
        }
        queue.push(message);
        frame.src = 'hm://__QUEUE_MESSAGE__/';
    }

    window.HM_JsBridge = {
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, callback) {
            send({handlerName: name, data: data}, callback);
        },
        send: function (data, callback) {
            send({data: data}, callback);
        },
        _fetchQueue: function () {
            var json = JSON.stringify(queue);
            queue = [];
            frame.src = 'hm://return/_fetchQueue/' + encodeURIComponent(json);
        },
        _handleMessageFromNative: function (json) {
            var message = JSON.parse(json);
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                if (callback) {
                    callback(message.responseData);
                    delete callbacks[message.responseId];
                }
                return;
            }
            var respond = function (responseData) {
                if (message.callbackId) {
                    send({responseId: message.callbackId, responseData: responseData});
                }
            };
            var handler = handlers[message.handlerName] || window.HM_JsBridge._messageHandler;
            if (handler) {
                handler(message.data, respond);
            }
        }
    };
    document.dispatchEvent(new Event('HM_JsBridgeReady'));
})();
