#!/usr/bin/env python3
"""Build src/main/assets/data/db/question.db from the text sources in this folder.

Run from the project root:  python3 src/main/questionbank/make_question_db.py
(any working directory works; paths are taken relative to this script).

Sources (UTF-8, lines starting with '#' are comments):
  questions/*.txt  blocks separated by blank lines, one "key: value" per line:
                     id       question_id, unique integer
                     chapter  1-6 general, 7 小车, 8 货车, 9 客车, 10+ regional
                     section  regional chapters use section 1
                     question text
                     image    optional; loads data/questionImages/<image>.jpg
                     answer   A, B, C or D (stored as index 0-3)
                     A B C D  options; true/false questions give A: 正确, B: 错误 only
                     explain  explanation text
                   question_label is the id (running number over the whole bank).
  regions.txt      id|province|city|chapter rows for table province_city.

question and explain are stored as the UTF-8 bytes XOR-ed with Question.APP_KEY,
the key index restarting at 0 for each value (what Question.xorBytesToString reads).
"""
import glob
import os
import sqlite3
import sys

APP_KEY = "XOR_KEY_PLACEHOLDER"

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.normpath(os.path.join(HERE, "..", "assets", "data", "db", "question.db"))
KEYS = ("id", "chapter", "section", "question", "image", "answer", "A", "B", "C", "D", "explain")


def xor(text):
    key = APP_KEY.encode("utf-8")
    data = text.encode("utf-8")
    return bytes(b ^ key[i % len(key)] for i, b in enumerate(data))


def fail(msg):
    sys.exit("make_question_db: " + msg)


def read_lines(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    if text.startswith("\ufeff"):
        fail("%s: remove the byte order mark" % path)
    return text.splitlines()


def read_questions(path):
    blocks, cur = [], {}
    for no, line in enumerate(read_lines(path) + [""], 1):
        line = line.strip()
        if line.startswith("#"):
            continue
        if not line:
            if cur:
                blocks.append(cur)
                cur = {}
            continue
        key, sep, value = line.partition(":")
        key = key.strip()
        if not sep or key not in KEYS:
            fail("%s:%d: expected 'key: value' with key in %s" % (path, no, ", ".join(KEYS)))
        if key in cur:
            fail("%s:%d: duplicate key %s" % (path, no, key))
        cur[key] = value.strip()
    rows = []
    for q in blocks:
        where = "%s (id %s)" % (os.path.basename(path), q.get("id", "?"))
        for key in ("id", "chapter", "section", "question", "answer", "A", "B", "explain"):
            if not q.get(key):
                fail("%s: missing %s" % (where, key))
        options = [q.get(k, "") for k in "ABCD"]
        answer = "ABCD".find(q["answer"])
        if len(q["answer"]) != 1 or answer < 0 or not options[answer]:
            fail("%s: answer must be a letter naming a non-empty option" % where)
        if not options[2] and options[3]:
            fail("%s: option D without option C" % where)
        rows.append((int(q["id"]), int(q["chapter"]), int(q["section"]), q["id"],
                     xor(q["question"]), q.get("image", ""), answer,
                     options[0], options[1], options[2], options[3], xor(q["explain"])))
    return rows


def read_regions(path):
    rows = []
    for no, line in enumerate(read_lines(path), 1):
        line = line.strip()
        if not line or line.startswith("#"):
            continue
        parts = [p.strip() for p in line.split("|")]
        if len(parts) != 4:
            fail("%s:%d: expected id|province|city|chapter" % (path, no))
        rows.append((int(parts[0]), parts[1], parts[2], int(parts[3])))
    rows.sort()
    seen = []
    for _, province, _, _ in rows:
        if seen and province != seen[-1] and province in seen:
            fail("%s: rows of province %s must stand together" % (path, province))
        if not seen or province != seen[-1]:
            seen.append(province)
    return rows


def main():
    questions = []
    for path in sorted(glob.glob(os.path.join(HERE, "questions", "*.txt"))):
        questions.extend(read_questions(path))
    questions.sort()
    ids = [q[0] for q in questions]
    if len(ids) != len(set(ids)):
        fail("duplicate question id")
    regions = read_regions(os.path.join(HERE, "regions.txt"))

    os.makedirs(os.path.dirname(OUT), exist_ok=True)
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    db.executescript("""
        CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
        INSERT INTO android_metadata VALUES ('en_US');
        CREATE TABLE question_record (
            question_id INTEGER PRIMARY KEY,
            chapter INTEGER NOT NULL,
            section INTEGER NOT NULL,
            question_label TEXT,
            question BLOB,
            image_name TEXT,
            answer INTEGER NOT NULL,
            option_a TEXT,
            option_b TEXT,
            option_c TEXT,
            option_d TEXT,
            explain BLOB
        );
        CREATE TABLE province_city (
            id INTEGER PRIMARY KEY,
            province TEXT NOT NULL,
            city TEXT NOT NULL,
            chapter INTEGER NOT NULL
        );
    """)
    db.executemany("INSERT INTO question_record VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", questions)
    db.executemany("INSERT INTO province_city VALUES (?,?,?,?)", regions)
    db.commit()
    db.execute("VACUUM")
    db.close()
    print("wrote %s: %d questions, %d regions" % (os.path.relpath(OUT), len(questions), len(regions)))


if __name__ == "__main__":
    main()
