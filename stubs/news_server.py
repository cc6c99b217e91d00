#!/usr/bin/env python3
"""Stand-in for the news server (see README): serves api.FeedApi from news.json beside it.

POST /feeds {"category": c}: "all" gives every item, "today" the items dated today, others none.
POST /sources {"tag": t}: the title, date and link of each item with that tag.
An item's dates are its "days_ago" before the time of the request.
Usage: python3 stubs/news_server.py [port]   (8765 is the port in the string news_server_url)
"""
import json
import sys
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path

DATA = Path(__file__).with_name("news.json")


def items():
    now = datetime.now().astimezone().replace(microsecond=0)
    for item in json.loads(DATA.read_text()):
        when = now - timedelta(days=item.pop("days_ago"))
        item["created_at"] = when.strftime("%Y-%m-%dT%H:%M:%S")
        item["pubDate"] = when.strftime("%a, %d %b %Y %H:%M:%S %z")
        yield item, when.date() == now.date()


def answer(path, body):
    if path == "/feeds":
        category = body.get("category")
        return [item for item, today in items() if category == "all" or (category == "today" and today)]
    if path == "/sources":
        return [{"title": item["title"], "date": item["created_at"], "link": item["link"]}
                for item, _ in items() if item["tag"] == body.get("tag")]
    return None


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        result = answer(self.path, json.loads(self.rfile.read(length) or b"{}"))
        data = json.dumps(result).encode()
        self.send_response(404 if result is None else 200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print(f"news server on http://localhost:{port}/", flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
