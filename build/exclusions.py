#!/usr/bin/env python3
"""Finds which files of src/main/java compile and writes the rest to build/excluded.txt, each with why.

Run from the checkout after adding or mending classes:  python3 build/exclusions.py
It starts from every file (the list only shrinks as classes come in), compiles with `mvn -o compile`,
keeps out the files listed as a second copy of a class, takes out each file that fails with its first error, and each file that names a class taken out
(an import of it, or its simple name in the same package), until the rest compiles.
"""
import os, re, subprocess, sys, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
LIST = os.path.join(ROOT, "build/excluded.txt")
HEAD = "# Files of src/main/java that are out of the build, each with why: path<TAB>reason. build/android.sh reads it.\n"

def sources():
    out = {}
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith((".java", ".kt")):
                p = os.path.relpath(os.path.join(d, f), SRC)
                out[p] = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
    return out

def declared(path, text):
    """Fully qualified names of the top-level classes a file declares."""
    pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    pkg = pkg.group(1) if pkg else ""
    names = set(re.findall(r"^(?:[\w@]+[ \t]+)*(?:class|interface|object|enum|@interface)\s+(\w+)", text, re.M))
    names.add(os.path.splitext(os.path.basename(path))[0])
    return pkg, {f"{pkg}.{n}" for n in names}

def code(text):
    """The text without comments and string literals."""
    return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', " ", text, flags=re.S)

def write(excluded):
    with open(LIST, "w") as f:
        f.write(HEAD)
        for p in sorted(excluded):
            f.write(f"{p}\t{excluded[p]}\n")

ERR_KT = re.compile(r"^\[ERROR\] \S*?/target/build-src/(\S+?\.kt): \(\d+, \d+\) (.*)$")
ERR_JAVA = re.compile(r"^\[ERROR\] \S*?/target/build-src/(\S+?\.java):\[\d+,\d+\] (.*)$")

def compile_errors():
    r = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], cwd=ROOT, capture_output=True, text=True)
    lines = (r.stdout + r.stderr).splitlines()
    errs = collections.OrderedDict()
    for i, l in enumerate(lines):
        l = re.sub(r"\x1b\[[0-9;]*m", "", l)
        m = ERR_KT.match(l) or ERR_JAVA.match(l)
        if not m:
            continue
        msg = m.group(2).strip()
        if msg == "cannot find symbol" and i + 1 < len(lines) and "symbol:" in lines[i + 1]:
            msg += ": " + lines[i + 1].split("symbol:", 1)[1].strip()
        errs.setdefault(m.group(1), msg[:160])
    if r.returncode != 0 and not errs:
        sys.stdout.write("\n".join(lines[-40:]) + "\n")
        raise SystemExit("the build failed without a file to take out")
    return errs

def main():
    src = sources()
    info = {p: declared(p, t) for p, t in src.items()}
    imports = {p: set(re.findall(r"^import\s+(?:static\s+)?([\w.]+)", t, re.M)) for p, t in src.items()}
    # simple names as written, not the member part of a qualified name such as Request.Builder
    words = {p: set(re.findall(r"(?<![\w.])[A-Z]\w*", code(t))) for p, t in src.items()}
    # classes a file declares itself (nested ones too), which shadow a same-package class of that name
    own = {p: set(re.findall(r"\b(?:class|interface|enum|object)\s+(\w+)", code(t))) for p, t in src.items()}
    # a class that stands twice: the copy listed as "second copy of ..." stays out, the other is built
    excluded = {}
    if os.path.exists(LIST):
        for line in open(LIST):
            path, _, reason = line.rstrip("\n").partition("\t")
            if reason.startswith("second copy of ") and path in src:
                excluded[path] = reason
    while True:
        write(excluded)
        errs = compile_errors()
        if not errs:
            break
        new = dict(errs)
        excluded.update(new)
        # files that name a class just taken out
        while new:
            gone = {}
            for p in new:
                pkg, fq = info[p]
                for q in fq:
                    gone[q] = (pkg, q.rsplit(".", 1)[1])
            new = {}
            for p in src:
                if p in excluded:
                    continue
                pkg = info[p][0]
                for q, (qpkg, simple) in gone.items():
                    # a single-type import of another class with the same simple name shadows it
                    shadowed = any(i.endswith("." + simple) and i != q for i in imports[p])
                    shadowed = shadowed or simple in own[p]
                    if q in imports[p] or (qpkg == pkg and simple in words[p] and not shadowed):
                        new[p] = f"uses {q}, which is out"
                        break
            excluded.update(new)
        print(f"{len(excluded)} out, {len(src) - len(excluded)} in", flush=True)
    print(f"done: {len(excluded)} of {len(src)} files out")

main()
